/*
 * Stand-in for Google Maps' GoogleMap (see SupportMapFragment): it draws nothing and keeps the
 * markers added and the camera's last target, so a caller can read what was plotted.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public final List<MarkerOptions> markers = new ArrayList<>();
    public LatLng cameraTarget;

    /**
     * Returns nothing here, while Google Maps' addMarker returns the Marker it drew. The public
     * markers list exists only in this stub.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
    }
}
