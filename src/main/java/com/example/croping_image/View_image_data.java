/*
 * Fetches the session user's image records from the server and shows them in a RecyclerView.
 * onCreate creates twenty-two parallel string lists plus imageRecords, a list of per-record image
 * lists, and passes them all to ImageRecordAdapter. loadImageRecords then clears and refills those
 * same list objects, so index i in every list describes the same record. The options menu offers
 * logout and a refresh that reloads for the current session user. A connectivity receiver is
 * registered between onStart and onStop.
 */
package com.example.croping_image;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iasri.croping_image.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class View_image_data extends AppCompatActivity {
    RecyclerView recyclerView;
    TextView noRecordView;
    ImageRecordAdapter adapter;
    /**
     * Record ids; after a load, the size of this list decides whether the empty-state view is
     * shown.
     */
    ArrayList<String> recordIds;
    ArrayList<String> cropIds;
    ArrayList<String> diseaseIds;
    ArrayList<String> affectedPartIds;
    ArrayList<String> imageTypes;
    ArrayList<String> timestamps;
    ArrayList<String> latitudes;
    ArrayList<String> longitudes;
    ArrayList<String> statuses;
    ArrayList<String> stageNames;
    ArrayList<String> insectNames;
    ArrayList<String> soilTypes;
    ArrayList<String> locations;
    ArrayList<String> growthStages;
    ArrayList<String> severityLevels;
    ArrayList<String> temperatures;
    ArrayList<String> humidities;
    ArrayList<String> plantUniqueIds;
    ArrayList<String> plantParts;
    ArrayList<String> irrigations;
    ArrayList<String> varieties;
    ArrayList<String> sowingDates;

    /**
     * Created with the activity but registered only while it is started; see onStart and onStop.
     */
    NetworkChangeReceiver connectivityReceiver = new NetworkChangeReceiver();
    /**
     * One inner list per record, at the same index as the string lists; a record without images
     * gets an empty inner list rather than no entry, which keeps the indexes aligned.
     */
    ArrayList<ArrayList<ImageRecord2>> imageRecords;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image_data);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("View Image Data");
        // Every list must exist before the adapter below is built, since the adapter receives
        // these instances as constructor arguments.
        imageTypes = new ArrayList<>();
        recyclerView = findViewById(R.id.list);
        noRecordView = findViewById(R.id.no_record);
        noRecordView.setVisibility(View.GONE);
        cropIds = new ArrayList<>();
        diseaseIds = new ArrayList<>();
        affectedPartIds = new ArrayList<>();
        timestamps = new ArrayList<>();
        latitudes = new ArrayList<>();
        longitudes = new ArrayList<>();
        recordIds = new ArrayList<>();
        statuses = new ArrayList<>();
        stageNames = new ArrayList<>();
        insectNames = new ArrayList<>();
        imageRecords = new ArrayList<>();
        soilTypes = new ArrayList<>();
        locations = new ArrayList<>();
        growthStages = new ArrayList<>();
        severityLevels = new ArrayList<>();
        plantParts = new ArrayList<>();
        temperatures = new ArrayList<>();
        irrigations = new ArrayList<>();
        humidities =new ArrayList<>();
        plantUniqueIds =new ArrayList<>();
        varieties =new ArrayList<>();
        sowingDates = new ArrayList<>();

        // The argument order must match ImageRecordAdapter's constructor parameter by parameter;
        // all but imageRecords are String lists, so swapping two of them would still compile.
        adapter = new ImageRecordAdapter(this, imageTypes, cropIds, diseaseIds, affectedPartIds, timestamps,
                latitudes, longitudes,
                recordIds, statuses, imageRecords, stageNames, insectNames, soilTypes, locations,
                growthStages,severityLevels,plantParts,temperatures,irrigations,humidities,plantUniqueIds,varieties,
                sowingDates);

        // Default vertical orientation, giving one row per record.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        String user_id = UserSession.getInstance().userId;
        // Uses whatever user id the session holds when the screen is created. The refresh item
        // reads it again at the time it is tapped.
        loadImageRecords(user_id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both menu resources are inflated into the same menu, so it holds the items of
        // view_image_toolbar and menu1 together.
        getMenuInflater().inflate(R.menu.view_image_toolbar, menu);
        getMenuInflater().inflate(R.menu.menu1, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Starts Login before clearing the session through SessionManager; this activity is
            // not finished here.
            case R.id.logout:
                startActivity(new Intent(View_image_data.this, Login.class));
                SessionManager.logout(this);
                break;
            case R.id.refresh:
                String user_id = UserSession.getInstance().userId;
                loadImageRecords(user_id);
                // The toast appears as soon as the request is queued, before any response arrives.
                Toast.makeText(this, "Data refreshed", Toast.LENGTH_LONG).show();
                break;
        }
        // Returning true for every item, including any the switch does not handle, marks them all
        // as consumed.
        return true;
    }

    /**
     * Posts {"user_id": user_id}. On success it clears every list, refills them from
     * image_record_list with one entry per record in each list, and then notifies the adapter.
     */
    private void loadImageRecords(String user_id) {
        // Hidden up front so an earlier empty result does not stay visible during a new load; it
        // is shown again only when a successful response has no records.
        noRecordView.setVisibility(View.GONE);

        JSONObject object = new JSONObject();
        try {
            object.put("user_id", user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        com.androidnetworking.AndroidNetworking.post("https://agri-portal.example/API/Api/app/get_image_record")
                .addJSONObjectBody(object)
                .build()
                .getAsJSONObject(new com.androidnetworking.interfaces.JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println(" response is:"+response);
                        try {
                            // Clearing first makes a reload replace the previous records instead
                            // of appending to them.
                            recordIds.clear();
                            cropIds.clear();
                            diseaseIds.clear();
                            affectedPartIds.clear();
                            imageTypes.clear();
                            timestamps.clear();
                            latitudes.clear();
                            longitudes.clear();
                            statuses.clear();
                            stageNames.clear();
                            insectNames.clear();
                            imageRecords.clear();
                            soilTypes.clear();
                            locations.clear();
                            growthStages.clear();
                            severityLevels.clear();
                            plantParts.clear();
                            temperatures.clear();
                            irrigations.clear();
                            humidities.clear();
                            plantUniqueIds.clear();
                            varieties.clear();
                            sowingDates.clear();

                            JSONArray recordList = response.getJSONArray("image_record_list");
                            System.out.println("length:"+recordList.length());

                            // Each record reads 23 keys with getString, which coerces values such
                            // as numbers to strings; a missing key throws JSONException and ends
                            // the whole loop.
                            for (int i = 0; i < recordList.length(); i++) {
                                JSONObject object = (JSONObject) recordList.get(i);
                                String id = object.getString("id");
                                String imageType = object.getString("image_type");
                                String userId = object.getString("user_id");
                                String latitude = object.getString("latitude");
                                String longitude = object.getString("longitude");
                                String cropId = object.getString("crop_id");
                                String diseaseId = object.getString("disease_id");
                                String affectedPartId = object.getString("affected_part_id");
                                String timestamp = object.getString("timestamp");
                                String insect_name = object.getString("insect_name");
                                String stage_name = object.getString("stage_name");
                                String status = object.getString("status");
                                String soilType = object.getString("soil_type");
                                String location = object.getString("location");
                                String growthStage = object.getString("plant_growth_stage");
                                String severityLevel = object.getString("severity_level");
                                String plantPart = object.getString("plant_part");
                                String temperature = object.getString("temperature");
                                String irrigation = object.getString("irrigation");
                                String humidity = object.getString("humidity");
                                String plantUniqueId = object.getString("plant_unique_id");
                                String variety = object.getString("variety");
                                String sowingDate = object.getString("date_sowing");


                                System.out.println(" 1 : " +soilType);
                                System.out.println(" 2 : " +location);
                                System.out.println(" 3 : " +growthStage);
                                System.out.println(" 4 : " +severityLevel);
                                System.out.println(" 5 : " +plantPart);
                                System.out.println(" 6 : " +temperature);
                                System.out.println(" 7 : " +irrigation);
                                System.out.println(" 8 : " +humidity);
                                System.out.println(" 9 : " +plantUniqueId);
                                System.out.println(" 10 : " +variety);
                                System.out.println(" 11 : " +sowingDate);

                                // These eleven lists are filled before the image list is parsed
                                // and the other lists after it; each record adds exactly one entry
                                // to every list.
                                soilTypes.add(soilType);
                                locations.add(location);
                                growthStages.add(growthStage);
                                severityLevels.add(severityLevel);
                                plantParts.add(plantPart);
                                temperatures.add(temperature);
                                irrigations.add(irrigation);
                                humidities.add(humidity);
                                plantUniqueIds.add(plantUniqueId);
                                varieties.add(variety);
                                sowingDates.add(sowingDate);


                                // Every record must carry "image_record" as an array, even an
                                // empty one, or getJSONArray throws.
                                JSONArray listOfImages = object.getJSONArray("image_record");
                                // Both branches add exactly one inner list: a record with 3 images
                                // gets 3 ImageRecord2 entries, and a record with 0 images gets an
                                // empty list.
                                if (listOfImages.length() != 0) {
                                    ArrayList<ImageRecord2> listOfImageRecords =
                                            new ArrayList<>();
                                    for (int j = 0; j < listOfImages.length(); j++) {
                                        JSONObject object1 = (JSONObject) listOfImages.get(j);
                                        String id_new = object1.getString("id");
                                        String status_new = object1.getString("status");
                                        String image_name_new = object1.getString("image_path");
                                        System.out.println("image path:"+image_name_new);
                                        String timestamp_new = object1.getString("timestamp");

                                        // Each image carries its id, path and status into an
                                        // ImageRecord2.
                                        ImageRecord2 imageRecord2 = new ImageRecord2();
                                        imageRecord2.id = id_new;
                                        imageRecord2.imagePath = image_name_new;
                                        imageRecord2.status = status_new;
                                        listOfImageRecords.add(imageRecord2);
                                    }
                                    imageRecords.add(listOfImageRecords);
                                } else {
                                    ArrayList<ImageRecord2> listOfImageRecords = new ArrayList<>();
                                    imageRecords.add(listOfImageRecords);
                                }

                                recordIds.add(id);
                                cropIds.add(cropId);
                                diseaseIds.add(diseaseId);
                                affectedPartIds.add(affectedPartId);
                                imageTypes.add(imageType);
                                timestamps.add(timestamp);
                                latitudes.add(latitude);
                                longitudes.add(longitude);
                                statuses.add(status);
                                stageNames.add(stage_name);
                                insectNames.add(insect_name);

                            }
                            // The adapter is notified either way; zero records also reveals the
                            // empty-state view.
                            if (recordIds.size() == 0) {
                                noRecordView.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(com.androidnetworking.error.ANError anError) {
                        // On a failed request the lists keep their previous contents, so the
                        // screen still shows the last loaded records.
                        Toast.makeText(View_image_data.this, "Error in getting list of image record .", Toast.LENGTH_LONG).show();

                    }
                });

    }

    @Override
    public void onStart() {
        super.onStart();
        // CONNECTIVITY_ACTION broadcasts reach NetworkChangeReceiver only while the activity is
        // started; each registration here is paired with the unregister in onStop.
        IntentFilter iFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, iFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(connectivityReceiver);
    }

}
