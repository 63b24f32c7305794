/*
 * Fetches a list of validator records from a remote endpoint and shows them in one fragment
 * container. onCreate sets up the toolbar, puts a placeholder fragment in the container and posts
 * the request. The response callback parses each entry of "validator_list" into a ValidatorRecord
 * in the shared validators list, then swaps in an empty, result or error fragment. A connectivity
 * receiver is registered in onStart and unregistered in onStop, so the two calls stay paired over
 * the visible lifetime.
 */
package com.example.croping_image;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.example.croping_image.model.ValidatorRecord;
import com.iasri.croping_image.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Dashboard_validator_wise extends AppCompatActivity {
    /**
     * Created once in onCreate; it is given the parsed list through its items field just before it
     * is put in the container.
     */
    ValidatorFragment resultFragment;
    FirstFragment firstFragment;
    /**
     * Filled only by the response callback. The result fragment gets this same list object, not a
     * copy, so later changes to it show up there too.
     */
    ArrayList<ValidatorRecord> validators;
    /**
     * Built in onCreate, which runs before onStart, so it is non-null when onStart registers it.
     */
    NetworkChangeReceiver networkReceiver;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_validator_wise);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was made the action bar on the
        // line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.setTitle("NIBPP App");
        networkReceiver = new NetworkChangeReceiver();

        validators=new ArrayList<>();
        resultFragment = new ValidatorFragment();
        firstFragment = new FirstFragment();

        // The first fragment stays visible until the request answers. A response whose parsing
        // fails shows the error fragment.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, firstFragment);
        ft.commit();

        // The request has no body. The listener runs after onCreate has returned, once the server
        // answers or the call fails.
        AndroidNetworking.post("https://portal.example/API/Api/nibpp/validator_list_image_number")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d("Dashboard_validator_wis", "onResponse: "+response.toString() );
                        try {
                            // Clearing first means the list holds only this response's records.
                            validators.clear();
                            JSONArray jsonArray=response.getJSONArray("validator_list");
                            // An empty array skips the loop, leaving validators empty, which
                            // selects the EmptyFragment below.
                            for (int i=0; i<jsonArray.length(); i++){
                                ValidatorRecord m =new ValidatorRecord();
                                String user_id= null;
                                String user_name= null;
                                String first_name= null;
                                String contact_number= null;
                                String email_id= null;
                                String timestamp= null;
                                String created_by= null;
                                String created_by_name= null;
                                String image_uploaded= null;
                                // getString throws JSONException when any of these keys is absent.
                                // That abandons the whole loop: records already added stay in
                                // validators, and the error fragment is shown.
                                JSONObject result = (JSONObject) jsonArray.get(i);
                                user_id=result.getString("user_id");
                                user_name=result.getString("user_name");
                                first_name=result.getString("first_name");
                                contact_number=result.getString("contact_number");
                                email_id= result.getString("email_id");
                                timestamp=result.getString("timestamp");
                                created_by=result.getString("created_by");
                                created_by_name=result.getString("created_by_name");
                                image_uploaded=result.getString("image_uploaded");

                                // The nine strings are copied into the record's fields one for
                                // one, with no checks or conversions.
                                m.userId= user_id;
                                m.userName= user_name;
                                m.firstName= first_name;
                                m.contactNumber= contact_number;
                                m.emailId=email_id;
                                m.timestamp= timestamp;
                                m.createdBy= created_by;
                                m.createdByName= created_by_name;
                                m.imageUploaded=image_uploaded;
                                validators.add(m);
                            }

                            // Example: "validator_list": [] gives size 0 and the EmptyFragment; an
                            // array with two well-formed entries gives the result fragment with 2
                            // items.
                            if (validators.size()==0){
                                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                ft.replace(R.id.fragment_container, new EmptyFragment());
                                // commitAllowingStateLoss is used because the callback can arrive
                                // after the activity has saved its state, and a plain commit would
                                // throw IllegalStateException then.
                                ft.commitAllowingStateLoss();
                            }else {
                                resultFragment.items = validators;
                                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                ft.replace(R.id.fragment_container, resultFragment);
                                ft.commitAllowingStateLoss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            ft.replace(R.id.fragment_container, new ErrorFragment());
                            ft.commitAllowingStateLoss();
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.d("Dashboard_validator_wis", "onError: "+anError.getMessage() );
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.fragment_container, new ErrorFragment());
                        ft.commitAllowingStateLoss();
                    }
                });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the Up button is handled, but true is returned for every item, so every other item
        // also counts as consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
        }
        return true;
    }
    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on each start; the matching onStop removes it, so a start/stop cycle leaves
        // no registration behind.
        registerReceiver(networkReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // must stay paired with the registration in onStart.
        unregisterReceiver(networkReceiver);
    }
}
