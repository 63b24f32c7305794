package com.example.croping_image.viewmodel;

import com.a.f.g;
import com.example.croping_image.model.UploadCountResponse;

import org.json.JSONObject;

/**
 * Copies the upload count from a response into the view model's uploadCount.
 */
public final class CountViewModel$1 implements g {
    final CountViewModel val$viewModel;

    public CountViewModel$1(CountViewModel viewModel) {
        this.val$viewModel = viewModel;
    }

    @Override
    public void a(com.a.d.a_2 anError) {
    }

    @Override
    public void a(JSONObject response) {
        UploadCountResponse uploadCount = new UploadCountResponse();
        // optBoolean and optString do not throw. A missing error reads as false, and a missing
        // count reads as an empty string.
        uploadCount.error = response.optBoolean("error");
        uploadCount.totalUploadedImageCount = response.optString("total_uploaded_image_count");

        // uploadCount must already be non-null, or this throws NullPointerException.
        val$viewModel.uploadCount.b(uploadCount);
    }
}
