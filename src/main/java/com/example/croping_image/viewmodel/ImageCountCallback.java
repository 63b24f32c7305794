package com.example.croping_image.viewmodel;

import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.example.croping_image.model.UploadCountResponse;

import org.json.JSONObject;

/**
 * Copies the upload count from a response into the view model's uploadedImageCount.
 */
public final class ImageCountCallback implements JSONObjectRequestListener {
    final CountViewModel val$viewModel;

    public ImageCountCallback(CountViewModel viewModel) {
        this.val$viewModel = viewModel;
    }

    @Override
    public void onError(com.androidnetworking.error.ANError anError) {
    }

    @Override
    public void onResponse(JSONObject response) {
        UploadCountResponse uploadCount = new UploadCountResponse();
        // optBoolean and optString do not throw. A missing error reads as false, and a missing
        // count reads as an empty string.
        uploadCount.error = response.optBoolean("error");
        uploadCount.totalUploadedImageCount = response.optString("total_uploaded_image_count");

        // uploadedImageCount must already be non-null, or this throws NullPointerException.
        val$viewModel.uploadedImageCount.postValue(uploadCount);
    }
}
