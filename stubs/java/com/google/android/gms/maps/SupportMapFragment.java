/*
 * Stand-in for Google Maps' SupportMapFragment: the real map draws nothing without Google Play
 * services on the device. This one shows an empty view and hands its callback a GoogleMap, which
 * records what is plotted on it, once the fragment is attached.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private OnMapReadyCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (callback != null) {
            callback.onMapReady(map);
        }
    }

    /**
     * Here the callback runs at once, inside this call, when the fragment is already added, and
     * again on each attach. In Google Maps it comes once the map has loaded.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        this.callback = callback;
        if (isAdded()) {
            callback.onMapReady(map);
        }
    }
}
