package com.example.croping_image.viewmodel;

import com.a.f.g;
import com.example.croping_image.model.RecordCountResponse;

import org.json.JSONObject;

/**
 * Copies the record count from a response into the view model's recordCount.
 */
public final class CountViewModel$2 implements g {
    final CountViewModel val$viewModel;

    public CountViewModel$2(CountViewModel viewModel) {
        this.val$viewModel = viewModel;
    }

    @Override
    public void a(com.a.d.a_2 anError) {
    }

    @Override
    public void a(JSONObject response) {
        RecordCountResponse recordCount = new RecordCountResponse();
        // optBoolean and optString do not throw. A missing error reads as false, and a missing
        // count reads as an empty string.
        recordCount.error = response.optBoolean("error");
        recordCount.totalRecordCount = response.optString("total_record_count");

        // recordCount must already be non-null, or this throws NullPointerException.
        val$viewModel.recordCount.b(recordCount);
    }
}
