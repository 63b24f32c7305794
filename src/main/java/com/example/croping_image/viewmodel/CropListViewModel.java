/*
 * Parses a crop list response into a CropList and publishes it through cropList. The view model
 * sends no request of its own: a caller hands a CropListCallback to a request it builds.
 * onResponse maps each element of the list array to a CropItem before posting the result.
 */
package com.example.croping_image.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.example.croping_image.model.CropItem;
import com.example.croping_image.model.CropList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * cropList starts null. CropListCallback writes to it, so it must be set first.
 */
public class CropListViewModel extends ViewModel {
    public MutableLiveData<CropList> cropList;

    public static final class CropListCallback implements JSONObjectRequestListener {
        final CropListViewModel viewModel;

        public CropListCallback(CropListViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onError(com.androidnetworking.error.ANError anError) {
        }

        @Override
        public void onResponse(JSONObject response) {
            Log.i("view_model5", "onResponse: " + response);

            try {
                CropList cropList = new CropList();
                List<CropItem> cropItems = new ArrayList<>();
                // getJSONArray throws when list is missing or not an array, and getString throws
                // for an entry lacking any of the three keys; the catch then posts nothing, so one
                // bad entry discards the whole list.
                JSONArray jsonArray = response.getJSONArray("list");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    String cropId = jsonObject.getString("crop_id");
                    String imageNumber = jsonObject.getString("image_number");
                    String cropName = jsonObject.getString("crop_name");

                    CropItem cropItem = new CropItem();
                    cropItem.cropId = cropId;
                    cropItem.imageNumber = imageNumber;
                    cropItem.cropName = cropName;

                    cropItems.add(cropItem);
                }

                cropList.cropItems = cropItems;

                // postValue works from any thread; with an empty list array, a CropList holding
                // zero items is still posted.
                viewModel.cropList.postValue(cropList);
            } catch (JSONException e) {
                e.printStackTrace();
                System.out.println("error occured");
            }
        }
    }
}
