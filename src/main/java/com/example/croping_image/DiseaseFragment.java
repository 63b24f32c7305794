/*
 * Supplies ListFragment with a DiseaseInfoAdapter over the diseases field. The field is read only
 * when the view is created, so it must be set before then.
 */
package com.example.croping_image;

import androidx.recyclerview.widget.RecyclerView;

import com.example.croping_image.model.PlantRecord;

import java.util.ArrayList;

/**
 * The diseases of a crop, each with its number of records. The caller sets diseases before placing
 * it.
 */
public class DiseaseFragment extends ListFragment {
    ArrayList<PlantRecord> diseases;

    @Override
    RecyclerView.Adapter createAdapter() {
        return new DiseaseInfoAdapter(getContext(), diseases);
    }
}
