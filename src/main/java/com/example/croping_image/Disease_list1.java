/*
 * Shows a loading fragment, posts the crop id to the disease endpoint, then swaps in the disease
 * list or an error fragment. The url, diseaseFragment and requestBody are the three points that
 * Disease_list_validator changes, so one flow serves both screens. While the screen is started, it
 * also listens for connectivity changes through NetworkChangeReceiver.
 */
package com.example.croping_image;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.example.croping_image.model.PlantRecord;
import com.iasri.croping_image.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the diseases of the crop given in the "crop_id" extra, as Pest_list shows its pests.
 * FirstFragment stays on screen until the request succeeds or fails.
 */
public class Disease_list1 extends ToolbarScreen {
    /**
     * Not final, so a subclass constructor can point the request elsewhere before onCreate reads
     * this field.
     */
    String url = "https://pestinfo.example/API/Api/app/disease_data_crop";
    /**
     * Filled and placed only after a successful parse. A subclass may put its own DiseaseFragment
     * type here in its constructor.
     */
    DiseaseFragment diseaseFragment = new DiseaseFragment();
    NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();

    public Disease_list1() {
        super(R.layout.activity_pest_list, "Disease Info App");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(new FirstFragment());
        JSONObject body = new JSONObject();
        try {
            // On a JSONException, the empty object made above is posted instead.
            body = requestBody(getIntent().getExtras());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post(url)
                .addJSONObjectBody(body)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            ArrayList<PlantRecord> diseases = new ArrayList<>();
                            JSONArray list = response.getJSONArray("list");
                            // number arrives as a string and is parsed, so "12" becomes 12. A
                            // missing key in any entry sends the whole screen to ErrorFragment.
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject item = list.getJSONObject(i);
                                PlantRecord record = new PlantRecord();
                                record.number = Integer.valueOf(item.getString("number"));
                                record.diseaseId = item.getString("disease_id");
                                record.diseaseName = item.getString("disease_name");
                                diseases.add(record);
                            }
                            // Set before the fragment is placed, because its adapter is built from
                            // this field when its view is created.
                            diseaseFragment.diseases = diseases;
                            showFragment(diseaseFragment);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showFragment(new ErrorFragment());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        showFragment(new ErrorFragment());
                    }
                });
    }

    // Disease_list_validator adds the validator to this body.
    JSONObject requestBody(Bundle extras) throws JSONException {
        return new JSONObject().put("crop_id", extras.getString("crop_id"));
    }

    private void showFragment(Fragment fragment) {
        // State loss is allowed because the callback may arrive after the activity has saved its
        // state, when a plain commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so the receiver hears changes only while
        // the screen is visible. The two calls must stay paired, or unregisterReceiver throws.
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(networkReceiver);
    }
}
