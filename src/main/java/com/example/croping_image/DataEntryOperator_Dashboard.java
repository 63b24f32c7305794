/*
 * Shows two counts for the signed-in user, uploaded images and records, each fetched from its own
 * endpoint, plus a link that opens another screen. The counts live in MutableLiveData fields of a
 * CountViewModel; onCreate starts a request only while the field is still null, so a re-created
 * activity reuses values already fetched rather than asking again. Each request's callback is
 * handed the view model, and observers copy new values into the text views. A connectivity
 * receiver is registered in onStart and removed in onStop.
 */
package com.example.croping_image;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.androidnetworking.AndroidNetworking;
import com.example.croping_image.viewmodel.CountViewModel;
import com.example.croping_image.viewmodel.CountViewModel.ImageCountCallback;
import com.example.croping_image.viewmodel.CountViewModel.RecordCountCallback;
import com.example.croping_image.model.RecordCountResponse;
import com.example.croping_image.model.UploadCountResponse;
import com.iasri.croping_image.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DataEntryOperator_Dashboard extends AppCompatActivity {
    /**
     * moreView is used as a button: tapping it opens Crop_wise1.
     */
    TextView imageNumberView, recordNumberView, moreView;
    CountViewModel viewModel;
    NetworkChangeReceiver networkReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dataentryoperatordashboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.setTitle("NIBPP App");
        networkReceiver = new NetworkChangeReceiver();

        imageNumberView = findViewById(R.id.image_number);
        recordNumberView = findViewById(R.id.record_number);
        moreView = findViewById(R.id.more);

        // Read from the UserSession singleton and sent as "user_id" in both request bodies.
        String userId = UserSession.getInstance().userId;
        Log.i("DataEntryOperator_Dashb", "onCreate: "+userId);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(DataEntryOperator_Dashboard.this, Crop_wise1.class);
                startActivity(i);

            }
        });


        // ViewModelProviders.of(this) returns the same view model across configuration changes of
        // this activity, which is what lets the null checks below tell a first creation from a
        // re-creation.
        viewModel= ViewModelProviders.of(this).get(CountViewModel.class);
        // The counts are requested only once per view model
        if (viewModel.uploadedImageCount == null) {
            // The LiveData is created before the request so the observe call below always has a
            // target, even before any response arrives.
            viewModel.uploadedImageCount = new MutableLiveData<>();
            JSONObject body = new JSONObject();
            try {
                body.put("user_id", userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AndroidNetworking.post("https://portal.example/API/Api/nibpp/total_count_uploadedimage")
                    .addJSONObjectBody(body)
                    .build()
                    .getAsJSONObject(new ImageCountCallback(viewModel));
        }
        // The observer is tied to this activity's lifecycle; on a re-creation it receives the last
        // value set, if any, as soon as the activity is active.
        viewModel.uploadedImageCount.observe(this, new Observer<UploadCountResponse>() {
            @Override
            public void onChanged(UploadCountResponse response) {
                imageNumberView.setText(response.totalUploadedImageCount);
            }
        });

        // Same pattern as the image count, handled separately; the two requests run at the same
        // time and either may update its view first.
        if (viewModel.recordCount == null) {
            viewModel.recordCount = new MutableLiveData<>();
            JSONObject body = new JSONObject();
            try {
                body.put("user_id", userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AndroidNetworking.post("https://portal.example/API/Api/nibpp/total_record")
                    .addJSONObjectBody(body)
                    .build()
                    .getAsJSONObject(new RecordCountCallback(viewModel));
        }
        viewModel.recordCount.observe(this, new Observer<RecordCountResponse>() {
            @Override
            public void onChanged(RecordCountResponse response) {
                recordNumberView.setText(response.totalRecordCount);
            }
        });

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Inflates the menu resource named empty and returns the superclass result.
        menuInflater.inflate(R.menu.empty, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the Up button is handled; true is returned for every item.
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
        // Registered on each start and removed in onStop, so the two calls must stay paired.
        registerReceiver(networkReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // relies on the onStart registration.
        unregisterReceiver(networkReceiver);
    }
}
