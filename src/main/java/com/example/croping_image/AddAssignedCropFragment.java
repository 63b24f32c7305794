/*
 * Lets a user pick a crop from a server-supplied list and post a user id and crop id pair to an
 * assignment endpoint. onViewCreated seeds two parallel lists, cropNames and cropIds, with a
 * placeholder at index 0 whose id is empty, binds the names to the spinner, and starts the list
 * request. The spinner listener maps the chosen position back into cropIds, so both lists must
 * keep the same length and order. The add button checks userId and selectedCropId, shows a
 * blocking progress dialog, posts a JSON body and reports the outcome through showResponseDialog.
 */
package com.example.croping_image;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.iasri.croping_image.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAssignedCropFragment extends Fragment {

    /**
     * Parallel to cropNames: the id at index i belongs to the name at spinner position i, and
     * index 0 holds an empty id for the placeholder.
     */
    ArrayList<String> cropIds;
    ArrayList<String> cropNames;
    Spinner cropSpinner;
    /**
     * Wraps cropNames itself, so changes to that list reach the spinner only after
     * notifyDataSetChanged.
     */
    ArrayAdapter cropAdapter;
    ProgressDialog progressDialog;
    Button addButton;


    /**
     * Empty means no real crop is chosen, which the add button treats as a validation failure.
     */
    String selectedCropId = "";
    /**
     * Empty by default; the add button refuses to send while it stays empty.
     */
    String userId ="";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_assigned_crop_fragment,container,false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fresh lists on each view creation, so a recreated view starts with only the placeholder
        // until the crop list request returns.
        cropIds = new ArrayList<>();
        cropNames = new ArrayList<>();
        cropSpinner = view.findViewById(R.id.crop_spinner);
        addButton = view.findViewById(R.id.add);
        // Placeholder at position 0; its empty id makes a "nothing chosen" state fail the crop
        // check in the add button.
        cropNames.add("Select crop");
        cropIds.add("");
        cropAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_1, cropNames);
        cropSpinner.setAdapter(cropAdapter);
        cropSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes cropIds directly, e.g. position 2 picks the second crop
                // from the server because position 0 is the placeholder.
                selectedCropId = cropIds.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the fragment's field into a local so the checks and the request body use
                // the same value.
                String userId = AddAssignedCropFragment.this.userId;
                String cropId = selectedCropId;
                boolean okay = true;
                // Checks run in order and only the first failure is reported, so a missing user id
                // hides a missing crop.
                if(userId.isEmpty()) {
                    Toast.makeText(getContext(), "User id is not present", Toast.LENGTH_SHORT).show();
                    okay = false;
                }else if(cropId.isEmpty()){
                    Toast.makeText(getContext(),"Please select crop.",Toast.LENGTH_SHORT).show();
                    okay = false;
                }


                if(okay){
                    // Not cancelable, so the user cannot tap add again until onResponse or onError
                    // dismisses it.
                    progressDialog = new ProgressDialog(getContext());
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Sending Data");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.show();
                    JSONObject object = new JSONObject();
                    // If put throws, the stack trace is printed and the request is still sent with
                    // whatever fields were set.
                    try {
                        object.put("user_id",userId);
                        object.put("crop_id",cropId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.i("Add_assigned_crop_fragm","object is: "+object);
                    com.androidnetworking.AndroidNetworking.post("https://agri-portal.example/API/Api/app/Add_assigned_crop")
                            .addJSONObjectBody(object)
                            .build()
                            .getAsJSONObject(new com.androidnetworking.interfaces.JSONObjectRequestListener() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    progressDialog.cancel();
                                    Log.d("Add_assigned_crop_fragm", "onResponse: "+response);
                                    try {
                                        // Success is read from the boolean "result"; if "result"
                                        // or "message" is missing, a JSONException is thrown and
                                        // no dialog appears.
                                        boolean okay = response.getBoolean("result");
                                        String message = response.getString("message");
                                        if(okay){
                                            // Resetting both the stored id and the spinner to the
                                            // placeholder means a second tap on add fails the crop
                                            // check until a new crop is picked.
                                            selectedCropId = "";
                                            cropSpinner.setSelection(0,true);
                                            showResponseDialog("Crop is added.");
                                        }else{
                                            showResponseDialog("Crop is not added.");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(com.androidnetworking.error.ANError anError) {
                                    progressDialog.cancel();
                                    showResponseDialog("Error in crop addition.");
                                    Log.d("Add_assigned_crop_fragm", "onError: "+anError.getMessage());
                                }
                            });
                }
            }
        });

        // Requests the crop list with no body as soon as the view exists; until it returns, the
        // spinner offers only the placeholder.
        com.androidnetworking.AndroidNetworking.post("https://agri-portal.example/API/Api/app/list_offer_crop")
                .build()
                .getAsJSONObject(new com.androidnetworking.interfaces.JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Add_assigned_crop_fragm", "onResponse: "+response.toString());
                        try {
                            // Both lists are cleared and reseeded with the placeholder together,
                            // so the index pairing survives a reload.
                            cropIds.clear();
                            cropNames.clear();
                            cropNames.add("Select Crop");
                            cropIds.add("");
                            JSONArray list = response.getJSONArray("list");
                            for(int i = 0;i<list.length();i++){
                                // Each entry must be a JSON object with crop_model_id and
                                // crop_model_name; a missing key throws and ends the loop.
                                JSONObject object2 = (JSONObject) list.get(i);
                                String cropId = object2.getString("crop_model_id");
                                String cropname = object2.getString("crop_model_name");
                                cropNames.add(cropname);
                                cropIds.add(cropId);
                            }
                            if (cropNames.size() != 0) {
                                cropAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(com.androidnetworking.error.ANError anError) {
                        Toast.makeText(getContext(),"Error in getting crop list.",Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Shows message in a non-cancelable alert that only the Ok button closes; used for every
     * outcome of the add request.
     */
    public void showResponseDialog(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Response");
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }
}
