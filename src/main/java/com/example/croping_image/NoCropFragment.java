/*
 * Shows the static fragment_no_crop layout and keeps no state of its own.
 */
package com.example.croping_image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iasri.croping_image.R;

public class NoCropFragment extends androidx.fragment.app.Fragment {
    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_no_crop, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
