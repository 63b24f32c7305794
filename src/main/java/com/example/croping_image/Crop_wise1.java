/*
 * Builds the crop list by asking the server for the signed-in user's crops through
 * CropListViewModel and observing the LiveData it holds. The request goes out once per view model,
 * and CropListCallback fills the LiveData. The observer then shows either NoCropFragment or a
 * CropAdapter over a copy of the crops.
 */
package com.example.croping_image;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.example.croping_image.model.CropItem;
import com.example.croping_image.model.CropList;
import com.example.croping_image.viewmodel.CropListViewModel;
import com.example.croping_image.viewmodel.CropListViewModel.CropListCallback;
import com.iasri.croping_image.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's images per crop. A crop opens its disease or pest list; no crop shows
 * NoCropFragment.
 */
public class Crop_wise1 extends ToolbarScreen {
    RecyclerView recyclerView;

    public Crop_wise1() {
        super(R.layout.activity_crop_wise, "Crop Wise Data");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The observer is tied to this activity's lifecycle, so it stops when the activity is
        // destroyed. A recreated screen gets the last list again from the retained view model.
        loadCrops().observe(this, new Observer<CropList>() {
            @Override
            public void onChanged(CropList cropList) {
                // cropItems must not be null here. An empty list swaps the container for
                // NoCropFragment, and the recycler view is left with no adapter.
                if (cropList.cropItems.isEmpty()) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_container, new NoCropFragment()).commit();
                } else {
                    recyclerView.setAdapter(adapterFor(cropList.cropItems));
                }
            }
        });
    }

    // Asked once per view model, so a recreated screen does not ask again.
    LiveData<CropList> loadCrops() {
        CropListViewModel viewModel = ViewModelProviders.of(this).get(CropListViewModel.class);
        if (viewModel.cropList == null) {
            viewModel.cropList = new MutableLiveData<>();
            JSONObject body = new JSONObject();
            try {
                // If building the body fails, the post still goes out, but without user_id.
                body.put("user_id", UserSession.getInstance().userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AndroidNetworking.post("https://backend.example/API/Api/service/crop_data_user_wise")
                    .addJSONObjectBody(body)
                    .build()
                    .getAsJSONObject(new CropListCallback(viewModel));
        }
        return viewModel.cropList;
    }

    RecyclerView.Adapter adapterFor(List<CropItem> crops) {
        // The crops are copied into a new ArrayList, so the adapter does not hold the list that
        // came from the view model.
        return new CropAdapter(this, new ArrayList<>(crops));
    }
}
