package com.example.croping_image.viewmodel;

import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.example.croping_image.model.RecordCountResponse;

import org.json.JSONObject;

/**
 * Copies the record count from a response into the view model's recordCount.
 */
public final class RecordCountCallback implements JSONObjectRequestListener {
    final CountViewModel val$viewModel;

    public RecordCountCallback(CountViewModel viewModel) {
        this.val$viewModel = viewModel;
    }

    @Override
    public void onError(com.androidnetworking.error.ANError anError) {
    }

    @Override
    public void onResponse(JSONObject response) {
        RecordCountResponse recordCount = new RecordCountResponse();
        // optBoolean and optString do not throw. A missing error reads as false, and a missing
        // count reads as an empty string.
        recordCount.error = response.optBoolean("error");
        recordCount.totalRecordCount = response.optString("total_record_count");

        // recordCount must already be non-null, or this throws NullPointerException.
        val$viewModel.recordCount.postValue(recordCount);
    }
}
