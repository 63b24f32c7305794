/*
 * Lists the signed-in user's image records, fetched from the server, with a total count, live
 * search and refresh. loadRecords posts the user id, clears the shared records list and refills it
 * with one ImageRecord per entry of the reply. SecondAdapter reads that same list, and its filter
 * is driven by the toolbar SearchView. A network error moves the ViewAnimator to its next child,
 * and the retry button moves it back and loads again. A connectivity receiver is registered
 * between onStart and onStop.
 */
package com.example.croping_image;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.iasri.croping_image.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class View_image extends AppCompatActivity {
    //views
    NetworkChangeReceiver connectivityReceiver = new NetworkChangeReceiver();

    /**
     * These bound views stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.no_record)
    TextView no_record;
    @BindView(R.id.number_record)
    TextView total_number_record;
    @BindView(R.id.list)
    RecyclerView list;


    TextView messageView;
    ViewAnimator animator;
    Button retryButton;
    /**
     * The adapter built in onCreate holds this list, so loadRecords clears and refills it in
     * place. Assigning a new list here would cut the adapter off from the data.
     */
    ArrayList<ImageRecord> records;
    SecondAdapter adapter;

    /**
     * Starts an asynchronous request for uid's records and updates the list and labels only when
     * the reply arrives. It can run again on retry or refresh; each reply replaces the list
     * contents.
     */
    private void loadRecords(String uid){
        // Both labels stay hidden until the reply shows whether there are any records.
        no_record.setVisibility(View.GONE);
        total_number_record.setVisibility(View.GONE);

        final String urlApi = "https://api.example/API/Api/app/get_image_record";
        JSONObject object = new JSONObject();
        try {
            // A null uid leaves the key out, because org.json removes a key whose value is null.
            object.put("user_id", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post(urlApi)
                .addJSONObjectBody(object)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {

                Log.i("View_image", "onResponse: " + response);
                try {
                    // Clearing inside the try means that even a reply without the expected array
                    // leaves the list empty, not stale.
                    records.clear();
                    // If image_record_list is missing or not an array, JSONException is thrown and
                    // handled by the catch below.
                    JSONArray listArray = response.getJSONArray("image_record_list");
                    Log.i("View_image", "onResponse: " + " length " + listArray.length());
                    for (int i = 0; i < listArray.length(); i++) {
                        JSONObject listObj = (JSONObject) listArray.get(i);

                        // Read values fetched from server
                        String id = listObj.getString("id");
                        // Every key read here must exist, or getString throws and the remaining
                        // entries are skipped. Records added before that point stay in the list. A
                        // JSON null comes back as the text "null".
                        String imageType = listObj.getString("image_type");
                        String uid = listObj.getString("user_id");
                        String lat = listObj.getString("latitude");
                        String lng = listObj.getString("longitude");
                        String cropId = listObj.getString("crop_id");
                        String diseaseId = listObj.getString("disease_id");
                        String partId = listObj.getString("affected_part_id");
                        String timestamp = listObj.getString("timestamp");
                        String insect = listObj.getString("insect_name");
                        String stage = listObj.getString("stage_name");
                        String state = listObj.getString("status");
                        String soilType = listObj.getString("soil_type");
                        String location = listObj.getString("location");
                        String plantGrowthStage = listObj.getString("plant_growth_stage");
                        String severityLevel = listObj.getString("severity_level");
                        String plantPart = listObj.getString("plant_part");
                        String temperature = listObj.getString("temperature");
                        String irrigation = listObj.getString("irrigation");
                        String humidity = listObj.getString("humidity");
                        String plantUniqueId = listObj.getString("plant_unique_id");
                        String variety = listObj.getString("variety");
                        String dateSowing = listObj.getString("date_sowing");

                        // Only the length of image_record is kept, as imageRecordCount, so a record
                        // with no images gets 0. The key must be present and hold an array.
                        JSONArray imageArray = listObj.getJSONArray("image_record");
                        // Create ImageRecord instance and add to list
                        ImageRecord record = new ImageRecord();
                        record.soilType = soilType;
                        record.location = location;
                        record.plantGrowthStage = plantGrowthStage;
                        record.severityLevel = severityLevel;
                        record.plantPart = plantPart;
                        record.temperature = temperature;
                        record.irrigation = irrigation;
                        record.humidity = humidity;
                        record.plantUniqueId = plantUniqueId;
                        record.variety = variety;
                        record.sowingDate = dateSowing;
                        record.imageRecordCount = imageArray.length();

                        record.recordId = id;
                        record.cropCodeId = cropId;
                        record.diseaseId = diseaseId;
                        record.affectedPartId = partId;
                        record.imageType = imageType;
                        record.timestamp = timestamp;
                        record.latitude = lat;
                        record.longitude = lng;
                        record.status = state;
                        record.insectName = insect;
                        record.stageName = stage;


                        // The record is added only after every field has been read, so a failed
                        // entry never leaves a half-filled record behind.
                        records.add(record);
                    }
                    // With no records, only the no-record label is shown.
                    if (records.size() == 0) {
                        no_record.setVisibility(View.VISIBLE);
                    } else {
                        total_number_record.setVisibility(View.VISIBLE);
                        // For example, five entries give "TOTAL RECORD :5".
                        total_number_record.setText("TOTAL RECORD :" + records.size());

                        final Context context = getApplicationContext();
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        list.setLayoutManager(layoutManager);
                        list.setItemAnimator(new DefaultItemAnimator());
                        // Setting the same adapter again makes the RecyclerView rebuild all rows
                        // from the refilled list.
                        list.setAdapter(adapter);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure is only logged; both labels stay hidden and the user sees no
                    // message.
                    System.out.println("error occured");
                }
            }

            @Override
            public void onError(ANError error) {
                // The check makes repeated errors stop on the second child, which the retry button
                // leaves again with showPrevious.
                if (animator.getDisplayedChild() == 0)
                    animator.showNext();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);

        //Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("NIBPP App");

        ButterKnife.bind(this);
        // These three views are looked up directly instead of through the ButterKnife binding.
        animator = (ViewAnimator) findViewById(R.id.viewAnimator1);
        retryButton = (Button) findViewById(R.id.retry);
        messageView = (TextView) findViewById(R.id.message);
        total_number_record.setVisibility(View.GONE);
        no_record.setVisibility(View.GONE);

        records = new ArrayList<>();
        // The adapter is built over the empty list, so the screen has an adapter before the first
        // reply fills it.
        adapter = new SecondAdapter(this, records, null);

        final Context context = this;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);
        list.setItemAnimator(new DefaultItemAnimator());
        list.setAdapter(adapter);


        // Loads for the signed-in user; retry and refresh reuse the same id.
        loadRecords(UserSession.getInstance().userId);
        // The retry button steps back from the error child first, then requests again; a new error
        // moves forward once more.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animator.showPrevious();
                loadRecords(UserSession.getInstance().userId);
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu must contain search and refresh items, and the search item's action
        // view must be a SearchView, or the lines below fail.
        getMenuInflater().inflate(R.menu.view_image_toolbar, menu);
        //Getting the instance of search and refresh from menu
        final MenuItem searchItem = menu.findItem(R.id.search);
        final MenuItem refreshItem = menu.findItem(R.id.refresh);
        SearchView searchView = (SearchView) searchItem.getActionView();

        //Query hint for search view
        searchView.setQueryHint("Search Record ");

        //Set on search onclick listener
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Hide refresh when search is open
                refreshItem.setVisible(false);
            }
        });

        // Both typing and submitting pass the query to the adapter's filter, so the rows narrow on
        // each keystroke. Returning false lets SearchView keep its default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.i("View_image", "onQueryTextSubmit: " + query);
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                Log.i("View_image", "onQueryTextChange: " + query);
                adapter.getFilter().filter(query);
                return false;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Log.i("View_image", "onClose: ");
                refreshItem.setVisible(true);
                return false;
            }
        });
        // The value from the superclass decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
            case R.id.refresh:
                // The toast appears as soon as the request starts, before any reply has arrived.
                loadRecords(UserSession.getInstance().userId);
                Toast.makeText(this, "Data refreshed", Toast.LENGTH_LONG).show();
                break;
        }
        // True is returned for every item, including ones not handled above.
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // This receives the system's connectivity-change broadcasts until onStop unregisters the
        // receiver.
        registerReceiver(connectivityReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(connectivityReceiver);
    }

}
