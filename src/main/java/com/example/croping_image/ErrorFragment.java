/*
 * A fragment with no logic whose view is the fragment_error layout. Disease_list1 places it after
 * a failed request or an unreadable answer.
 */
package com.example.croping_image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iasri.croping_image.R;

/**
 * Shown in place of a list when its request fails.
 */
public class ErrorFragment extends androidx.fragment.app.Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_error, container, false);
    }
}
