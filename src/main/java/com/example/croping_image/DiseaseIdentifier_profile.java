/*
 * Crop picker screen: builds matching lists of eight crop names and eight icons, hands them to
 * CropGridAdapter for a grid, and on a tap opens Identify_disease with a "crop" extra naming the
 * chosen model. The tapped position is mapped to that key by a fixed if-chain, so the name list,
 * the icon list and the chain must keep the same order. A connectivity receiver is registered in
 * onStart and removed in onStop.
 */
package com.example.croping_image;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iasri.croping_image.R;

import java.util.ArrayList;

public class DiseaseIdentifier_profile extends AppCompatActivity {

    NetworkChangeReceiver networkReceiver;

    /**
     * Filled in by ButterKnife.bind in onCreate; it is null until that call, so the call must come
     * before the grid is used.
     */
    @BindView(R.id.grid)
    GridView grid;
    ArrayList<String> cropNames;
    ArrayList<Integer> cropIcons;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disease_identifier_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        this.setTitle("NIBPP");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Bound after setContentView, since the grid view only exists once the layout is inflated.
        ButterKnife.bind(this);
        networkReceiver = new NetworkChangeReceiver();

        cropNames = new ArrayList<>();
        cropIcons = new ArrayList<>();

        // Positions 0 to 7; the two maize entries are separate models that share one icon.
        cropNames.add("Maize (Model 1)");
        cropNames.add("Maize (Model 2)");
        cropNames.add("Cotton");
        cropNames.add("Wheat");
        cropNames.add("Rice");
        cropNames.add("Tomato");
        cropNames.add("Mustard");
        cropNames.add("Potato");

        cropIcons.add(R.drawable.maize);
        cropIcons.add(R.drawable.maize);
        cropIcons.add(R.drawable.cotton);
        cropIcons.add(R.drawable.wheat);
        cropIcons.add(R.drawable.rice);
        cropIcons.add(R.drawable.tomato);
        cropIcons.add(R.drawable.mustard);
        cropIcons.add(R.drawable.potato);

        // The adapter gets both lists, so they must have the same length and order.
        CropGridAdapter adapter = new CropGridAdapter(DiseaseIdentifier_profile.this, cropNames, cropIcons);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Example: tapping position 1 sends "maize_model2"; a position above 7 matches no
                // branch and nothing opens.
                if (i == 0){
                    openIdentifier("maize_model1");
                }else if (i == 1){
                    openIdentifier("maize_model2");
                }else if (i == 2){
                    openIdentifier("cotton");
                }else if (i == 3){
                    openIdentifier("wheat");
                }else if (i == 4){
                    openIdentifier("rice");
                }else if (i == 5){
                    openIdentifier("tomato");
                }else if (i == 6){
                    openIdentifier("mustard");
                }else if (i == 7){
                    openIdentifier("potato");
                }
            }
        });



    }
    /**
     * The crop key goes in the "crop" extra of an explicit intent to Identify_disease.
     */
    public final void openIdentifier(String cropName){
        Intent intent = new Intent(DiseaseIdentifier_profile.this, Identify_disease.class);
        intent.putExtra("crop", cropName);
        startActivity(intent);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the Up button is handled, and it closes this screen; true is returned for every
        // item.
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
        // Registered on each start; the onStop call removes it again.
        registerReceiver(networkReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // This must stay paired with the onStart registration, since unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        unregisterReceiver(networkReceiver);
    }
}
