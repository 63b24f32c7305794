/*
 * Fills CoordinateStore with three points, the second with an empty longitude, starts
 * MapsActivity2 and reads the map from its SupportMapFragment to count markers and check where the
 * camera ends.
 */
package com.example.croping_image;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.iasri.croping_image.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {
    @Test
    public void eachPointWithALongitudeGetsAMarkerAndTheCameraEndsOnTheLast() {
        CoordinateStore.getInstance().latitudes = new ArrayList<>(List.of("28.6139", "30.9010", "18.5204"));
        CoordinateStore.getInstance().longitudes = new ArrayList<>(List.of("77.2090", "", "73.8567"));
        MapsActivity2 maps = Screens.start(MapsActivity2.class);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // The point with an empty longitude is skipped, so three points give two markers, and the
        // camera targets the last one, 18.5204, 73.8567.
        assertEquals(2, map[0].markers.size());
        assertEquals(28.6139, map[0].markers.get(0).getPosition().latitude, 0);
        assertEquals(18.5204, map[0].cameraTarget.latitude, 0);
        assertEquals(73.8567, map[0].cameraTarget.longitude, 0);
    }
}
