/*
 * Displays a vertical RecyclerView of ValidationInfo entries through UserListAdapter, set up once
 * the fragment's view exists.
 */
package com.example.croping_image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.croping_image.model.ValidationInfo;
import com.iasri.croping_image.R;

import java.util.ArrayList;

public class IdentificationListFragment extends androidx.fragment.app.Fragment {
    UserListAdapter adapter;
    /**
     * Never assigned in this class, so it holds whatever the creator stored before onViewCreated,
     * or null.
     */
    ArrayList<ValidationInfo> items;
    RecyclerView recyclerView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_list_identification_fragment, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        // getContext() is available here because onViewCreated runs while the fragment is
        // attached.
        adapter = new UserListAdapter(getContext(), items);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // DefaultItemAnimator animates row inserts, removals and moves when the adapter reports
        // them.
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }
}
