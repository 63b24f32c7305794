/*
 * Reuses Disease_list1's load-and-show flow and changes only the endpoint, the fragment that shows
 * the result, and the request body.
 */
package com.example.croping_image;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the diseases of a crop within one validator's records, keyed by the "crop_id" and
 * "validator_id" extras.
 */
public class Disease_list_validator extends Disease_list1 {
    public Disease_list_validator() {
        // The superclass's field initializers run first, so these assignments replace its url and
        // fragment before onCreate uses them.
        url = "https://pestinfo.example/API/Api/app/disease_data_validator";
        diseaseFragment = new ValidatorDiseaseFragment();
    }

    @Override
    JSONObject requestBody(Bundle extras) throws JSONException {
        return super.requestBody(extras).put("validator_id", extras.getString("validator_id"));
    }
}
