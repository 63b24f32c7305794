/*
 * Shows the images stored under one record, taking the record id from the SelectedRecord singleton
 * when the screen is created. loadImages posts that id to the server, clears four parallel lists
 * and refills them from the reply's image_list array. It then shows a count and puts a new
 * ImageStatusAdapter on the list. The same four list objects are handed to every adapter, so the
 * activity and the adapter always share one copy of the data. A progress bar covers each request,
 * and an empty reply shows the message view instead of a count.
 */
package com.example.croping_image;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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

public class ViewImage extends AppCompatActivity {
    RecyclerView recyclerView;
    TextView messageView;

    /**
     * Id of the record whose images are shown; it is fixed at creation and also passed to the
     * first adapter.
     */
    String recordId;
    /**
     * These four lists run in parallel: index i in each one describes the same image. They are
     * cleared and refilled in place, so they must not be reassigned while an adapter holds them.
     */
    ArrayList<String> ids;
    ArrayList<String> imagePaths;
    ArrayList<String> timestamps;
    ArrayList<String> statuses;
    /**
     * Stays null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.total_number_record)
    TextView total_number_record;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image2);

        //Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This must come after setContentView so the ids can be found. It must also come before
        // loadImages, which uses progressBar and total_number_record right away.
        ButterKnife.bind(this);
        // The action bar is non-null here because the toolbar was installed just above; the up
        // arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("NIBPP App");

        recyclerView = findViewById(R.id.list);
        messageView = findViewById(R.id.message);
        // The message stays hidden until a reply arrives with no images.
        messageView.setVisibility(View.GONE);

        recordId = SelectedRecord.getInstance().id;
        System.out.println("data  after:" + recordId);
        ids = new ArrayList<>();
        imagePaths = new ArrayList<>();
        timestamps = new ArrayList<>();
        statuses = new ArrayList<>();
        // An adapter over the still-empty lists gives the RecyclerView something to show before
        // the first reply arrives.
        ImageStatusAdapter adapter = new ImageStatusAdapter(this, ids, imagePaths, timestamps, statuses,recordId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ViewImage.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        loadImages(recordId);
    }

    /**
     * Requests the images of record id and shows them; after an approve or disapprove the adapter
     * calls it again.
     */
    public void loadImages(final String id) {
        // Both labels are hidden and the spinner shown, so nothing stale appears while a request
        // is in flight.
        messageView.setVisibility(View.GONE);
        total_number_record.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        JSONObject object = new JSONObject();
        try {
            // If id is null, org.json removes the key instead of storing it, so the body is sent
            // as an empty object.
            object.put("record_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(" object is:" + object);
        // The request is asynchronous; loadImages returns at once and the views are updated only
        // from the listener below.
        AndroidNetworking.post("https://api.example/API/Api/app/get_image_list")
                .addJSONObjectBody(object)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                progressBar.setVisibility(View.GONE);
                // Clearing first makes a reload replace the rows instead of adding to them. If
                // parsing fails later, the lists stay empty.
                ids.clear();
                imagePaths.clear();
                timestamps.clear();
                statuses.clear();
                try {
                    // A reply without an image_list array throws JSONException and ends in the
                    // toast below.
                    final JSONArray imageListArray = response.getJSONArray("image_list");
                    for (int i = 0; i < imageListArray.length(); i++) {
                        JSONObject imageObj = (JSONObject) imageListArray.get(i);
                        // All four fields are read before anything is added, so a missing key
                        // throws before this item reaches any list and the four lengths stay
                        // equal. Earlier items are kept. getString returns numbers and other
                        // values as text.
                        String _id = imageObj.getString("Id");
                        String _imagePath = imageObj.getString("image_path");
                        String _timestamp = imageObj.getString("timestamp");
                        String _state = imageObj.getString("status");
                        // update arraylists

                        ids.add(_id);
                        imagePaths.add(_imagePath);
                        timestamps.add(_timestamp);
                        statuses.add(_state);
                    }
                    // With zero images only the message is shown; the adapter set earlier is left
                    // in place.
                    if (ids.size() == 0) {
                        messageView.setVisibility(View.VISIBLE);
                        total_number_record.setVisibility(View.GONE);
                    } else {
                        total_number_record.setVisibility(View.VISIBLE);
                        // For example, three entries give "TOTAL IMAGE : 3".
                        total_number_record.setText("TOTAL IMAGE : " + ids.size());
                        // A new adapter and layout manager are built on every successful load,
                        // over the same four lists and the id this call was made with.
                        ImageStatusAdapter adapter2 = new ImageStatusAdapter(ViewImage.this, ids, imagePaths, timestamps, statuses,id);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(ViewImage.this);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(adapter2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ViewImage.this, "Error in getting image list.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(ANError error) {
                progressBar.setVisibility(View.GONE);
                // On a network or server error the lists are left untouched, so any rows already
                // shown stay visible.
                Toast.makeText(ViewImage.this, "Error in getting image list.", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow closes the screen, but true is returned for every item, so the menu
        // event is always treated as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
        }
        return true;
    }

}
