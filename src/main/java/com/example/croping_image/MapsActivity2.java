/*
 * Shows a Google map with one marker per stored coordinate pair. onCreate takes the latitude and
 * longitude string lists held by CoordinateStore and asks the map fragment for the map. onMapReady
 * runs once the map is ready and adds the markers, so both lists must be filled before this
 * activity is created.
 */
package com.example.croping_image;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.iasri.croping_image.R;

import java.util.ArrayList;

public class MapsActivity2 extends FragmentActivity
        implements OnMapReadyCallback {

    private GoogleMap googleMap;
    /**
     * These are the same list objects held by CoordinateStore, not copies; entries are coordinate
     * strings matched by index.
     */
    ArrayList<String> latitudes,longitudes;

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        Log.i("MapsActivity2", "onMapReady: list: "+longitudes.size());
        // Walks longitudes by index and reads latitudes at the same index, so latitudes must hold
        // at least as many entries.
        for(int i=0;i<longitudes.size();i++){
            if(!longitudes.get(i).isEmpty() && !latitudes.isEmpty()) {


                Log.i("MapsActivity2", "onMapReady: inside  latitude:" + latitudes.get(i));
                Log.i("MapsActivity2", "onMapReady: inside  longitude:" + longitudes.get(i));
                LatLng mLocation = new LatLng(Double.valueOf(latitudes.get(i)), Double.valueOf(longitudes.get(i)));
                this.googleMap.addMarker(new MarkerOptions().position(mLocation).title("Marker "));
                // The camera moves to each marker in turn, so with three usable pairs it rests on
                // the third.
                this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(mLocation));
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps2);
        latitudes = CoordinateStore.getInstance().latitudes;
        longitudes = CoordinateStore.getInstance().longitudes;

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }
}
