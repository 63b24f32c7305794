/*
 * Changes only the adapter choice of PestFragment, listing the inherited pests with
 * PestNameAdapter.
 */
package com.example.croping_image;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The pests of a crop within one validator's records.
 */
public class ValidatorPestFragment extends PestFragment {
    @Override
    RecyclerView.Adapter createAdapter() {
        return new PestNameAdapter(getContext(), pests);
    }
}
