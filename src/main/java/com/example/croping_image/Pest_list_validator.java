/*
 * Lists the pests of one crop for a validator. onCreate reads crop_id and validator_id from the
 * launching intent, shows FirstFragment and posts both ids to the validator endpoint. The response
 * listener turns the returned list into PlantSummary objects and shows ValidatorPestFragment, or
 * ErrorFragment if the request or the parsing fails. The connectivity receiver is registered in
 * onStart and removed in onStop.
 */
package com.example.croping_image;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.example.croping_image.model.PlantSummary;
import com.iasri.croping_image.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pest_list_validator extends AppCompatActivity {
    /**
     * The empty defaults are replaced in onCreate; Bundle.getString yields null when the key is
     * absent.
     */
    String cropId = "";
    FirstFragment firstFragment;
    ValidatorPestFragment validatorFragment;
    NetworkChangeReceiver networkReceiver;
    ArrayList<PlantSummary> pests;
    String validatorId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pest_list_validator);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Pest Info App");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        networkReceiver = new NetworkChangeReceiver();
        Bundle bundle = getIntent().getExtras();
        cropId = bundle.getString("crop_id");
        validatorId = bundle.getString("validator_id");
        validatorFragment = new ValidatorPestFragment();
        firstFragment = new FirstFragment();
        pests = new ArrayList<>();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // This is a placeholder until send_data swaps in either ValidatorPestFragment or
        // ErrorFragment.
        transaction.replace(R.id.fragment_container, firstFragment);
        transaction.commit();
        // Called last in onCreate, after both ids it sends have been read from the extras.
        send_data(cropId, validatorId);


    }

    // Requests the pests of the crop for the validator; shows them, or an error fragment on failure.
    private void send_data(String cropId, String validatorId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("crop_id", cropId);
            // If validatorId is null, JSONObject.put removes the key instead of storing it, so the
            // body then carries only crop_id.
            obj.put("validator_id", validatorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        com.androidnetworking.AndroidNetworking.post("https://pestinfo.example/API/Api/app/pest_data_validator")
                .addJSONObjectBody(obj)
                .build()
                .getAsJSONObject(new com.androidnetworking.interfaces.JSONObjectRequestListener() {
                    @Override
                    public final void onError(com.androidnetworking.error.ANError anError) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.fragment_container, new ErrorFragment());
                        transaction.commitAllowingStateLoss();
                    }

                    @Override
                    public final void onResponse(final JSONObject response) {
                        // Clearing first keeps a second response from adding to the entries of an
                        // earlier one.
                        pests.clear();
                        try {
                            JSONArray jsonArray = response.getJSONArray("list");
                            // Each element must carry number, insect_id and insect_name; number is
                            // parsed to an int, so "7" gives 7. A missing key throws JSONException
                            // and goes to the catch.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                String number = jsonObject.getString("number");
                                String id = jsonObject.getString("insect_id");
                                String name = jsonObject.getString("insect_name");

                                PlantSummary plantSummary = new PlantSummary();
                                plantSummary.insectId = id;
                                plantSummary.insectName = name;
                                plantSummary.number = Integer.valueOf(number);
                                pests.add(plantSummary);

                            }
                            // validatorFragment receives the pests list itself, so it shares any
                            // later change to that list.
                            validatorFragment.pests = pests;
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.fragment_container, validatorFragment);
                            // commitAllowingStateLoss permits the swap after the activity has
                            // saved its state, where commit would throw IllegalStateException;
                            // fragment state from such a commit can be lost.
                            transaction.commitAllowingStateLoss();


                        } catch (JSONException e) {
                            // After a parse failure ErrorFragment is shown and pests may be only
                            // partly filled.
                            e.printStackTrace();
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.fragment_container, new ErrorFragment());
                            transaction.commitAllowingStateLoss();
                        }
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {

            // Home finishes the activity; every item, handled or not, is reported as consumed.
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the receiver is registered only while the
        // activity is started.
        IntentFilter intentFilter = new IntentFilter(
                "android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, intentFilter);

    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(networkReceiver);
    }

}
