/*
 * Loads the crops linked to a validator id and exposes them as LiveData. getCropData creates the
 * holder only on its first call and starts a POST carrying validator_id. The anonymous listener
 * turns each element of the response's list array into a CropItem and posts one CropList. Later
 * calls return the same holder and send no request, so a different validatorId passed afterwards
 * has no effect.
 */
package com.example.croping_image.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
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

public class CropDataViewModel extends ViewModel {
    public MutableLiveData<CropList> cropData;

    public final LiveData<CropList> getCropData(String validatorId) {
        if (cropData == null) {
            cropData = new MutableLiveData<CropList>();
            fetchCropData(validatorId);
        }
        return cropData;
    }

    private void fetchCropData(String validatorId) {
        JSONObject FirstObj = new JSONObject();
        try {
            // Add key/value data inside JSON Object.
            FirstObj.put("validator_id", validatorId);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is asynchronous: getCropData returns before it completes, so observers first
        // see no value and get the CropList only when postValue runs.
        com.androidnetworking.AndroidNetworking.post("https://backend.example/API/Api/service/crop_data_validator_wise")
                .addJSONObjectBody(FirstObj)
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.i("View_model3", "onResponse: " + response);
                try {
                    CropList cropList = new CropList();
                    List<CropItem> cropItems = new ArrayList<>();
                    // A missing list key, or any entry lacking crop_id, image_number or crop_name,
                    // throws JSONException; the catch then posts nothing and leaves the holder's
                    // value unchanged.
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
                    // postValue rather than setValue lets this run off the main thread; an empty
                    // list array still posts a CropList with zero items.
                    cropData.postValue(cropList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    System.out.println("error occured");
                }
            }

            @Override
            public void onError(com.androidnetworking.error.ANError anError) {


            }
        });
    }

}
