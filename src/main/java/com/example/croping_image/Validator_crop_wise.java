/*
 * Reuses the screen flow of Crop_wise1 and replaces two of its steps. The crop data comes from
 * CropDataViewModel for the "validator_id" extra. The crop rows go to a CropActionAdapter that
 * carries the same id onward.
 */
package com.example.croping_image;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.example.croping_image.model.CropItem;
import com.example.croping_image.model.CropList;
import com.example.croping_image.viewmodel.CropDataViewModel;

import java.util.List;

/**
 * The images per crop of the validator in the "validator_id" extra. A crop opens its disease or
 * pest list within that validator's records.
 */
public class Validator_crop_wise extends Crop_wise1 {
    @Override
    LiveData<CropList> loadCrops() {
        // ViewModelProviders.of(this) scopes the view model to this activity, so it is kept across
        // configuration changes.
        return ViewModelProviders.of(this).get(CropDataViewModel.class)
                .getCropData(getIntent().getStringExtra("validator_id"));
    }

    @Override
    RecyclerView.Adapter adapterFor(List<CropItem> crops) {
        return new CropActionAdapter(this, crops, getIntent().getStringExtra("validator_id"));
    }
}
