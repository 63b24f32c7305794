/*
 * Supplies ListFragment with a PestInfoAdapter over the pests field. The field is read only when
 * the view is created, so it must be set first.
 */
package com.example.croping_image;

import androidx.recyclerview.widget.RecyclerView;

import com.example.croping_image.model.PlantSummary;

import java.util.ArrayList;

/**
 * The pests of a crop, each with its number of records. The caller sets pests before placing it.
 */
public class PestFragment extends ListFragment {
    ArrayList<PlantSummary> pests;

    @Override
    RecyclerView.Adapter createAdapter() {
        return new PestInfoAdapter(getContext(), pests);
    }
}
