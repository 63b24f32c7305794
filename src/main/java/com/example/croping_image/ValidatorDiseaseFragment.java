/*
 * Changes only the adapter choice of DiseaseFragment, listing the inherited diseases with
 * DiseaseNameAdapter.
 */
package com.example.croping_image;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The diseases of a crop within one validator's records.
 */
public class ValidatorDiseaseFragment extends DiseaseFragment {
    @Override
    RecyclerView.Adapter createAdapter() {
        return new DiseaseNameAdapter(getContext(), diseases);
    }
}
