/*
 * Fixes the view as fragment_list with a vertical RecyclerView, then asks the subclass for its
 * adapter in onViewCreated, once each time the view is created. Both lifecycle methods are final,
 * so a subclass changes only createAdapter. Any data that createAdapter reads must be set before
 * the fragment's view is built.
 */
package com.example.croping_image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iasri.croping_image.R;

/**
 * A list whose rows come from the adapter that the subclass makes once the view is built.
 */
public abstract class ListFragment extends androidx.fragment.app.Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(createAdapter());
    }

    abstract RecyclerView.Adapter createAdapter();
}
