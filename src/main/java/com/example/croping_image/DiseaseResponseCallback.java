/*
 * Handles the reply to an image upload and writes the outcome into the activity's views and
 * fields. Both paths first restore the upload button, result card and progress bar. A successful
 * reply clears the activity's image and selection state. It then shows a model-missing note, a
 * no-match note or the returned disease name; that name is compared with the disease chosen before
 * the upload and used to reveal one of three information panels.
 */
package com.example.croping_image;

import android.util.Log;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

final class DiseaseResponseCallback implements com.androidnetworking.interfaces.JSONObjectRequestListener {
    final Identify_disease activity;
    /**
     * Copy of the disease chosen when the request was sent; onResponse needs it because it clears
     * the activity's own field before comparing.
     */
    final String selectedDisease;

    DiseaseResponseCallback(Identify_disease activity, String selectedDisease) {
        this.activity = activity;
        this.selectedDisease = selectedDisease;
    }

    @Override
    public final void onError(com.androidnetworking.error.ANError anError) {
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.resultCard.setVisibility(View.VISIBLE);
        this.activity.uploadButton.setEnabled(true);
        this.activity.diseaseView.setText(" Error occured ");
        Log.d("Identify_disease", "onError: ");
    }

    @Override
    public final void onResponse(JSONObject response) {
        this.activity.uploadButton.setEnabled(true);
        this.activity.resultCard.setVisibility(View.VISIBLE);
        this.activity.progressBar.setVisibility(View.GONE);
        Log.d("Identify_disease", String.valueOf(response));
        try {
            // Each of these getters throws JSONException if its key is missing, which leads to the
            // catch below, so resultCode is only updated when all three are present.
            boolean isSuccess = response.getBoolean( "result" );
            String result_msg = response.getString( "message" );
            String result_code = response.getString( "code" );
            boolean hasModel = response.has("model");
            this.activity.resultCode = result_code;
            if (!isSuccess) {
                Log.d("Identify_disease", "onResponse: identification failed");
                this.activity.diseaseView.setText("Identification failed.");
            } else {
                this.activity.imageUri = "";
                this.activity.imageBase64 = "";
                this.activity.selectedSeverityId = "";
                this.activity.selectedDisease = "";
                // Selecting position 0 fires the spinner listeners, which skip that position, so
                // the fields cleared above stay empty.
                this.activity.diseaseSpinner.setSelection(0, true);
                this.activity.severitySpinner.setSelection(0, true);
                // The presence of a model key, whatever its value, takes precedence over the
                // message.
                if (hasModel) {
                    this.activity.diseaseView.setText("Model is not present.Image is sent to expert");
                } else if (result_msg.isEmpty()) {
                    this.activity.diseaseView.setText("No suitable match found");
                } else {
                    this.activity.diseaseView.setText(result_msg);
                    // Case is ignored, so a message of "maydis leaf blight" counts as correct when
                    // "Maydis Leaf Blight" was chosen.
                    if (result_msg.toLowerCase().equals(this.selectedDisease.toLowerCase())) {
                        this.activity.predictionStatus.setText("Prediction correct");
                    } else {
                        this.activity.predictionStatus.setText("Prediction not correct");
                    }
                    if (result_msg.equalsIgnoreCase(this.activity.maydisBlightLabel)) {
                        this.activity.mlbLayout.setVisibility(View.VISIBLE);
                    } else if (result_msg.equalsIgnoreCase(this.activity.turcicumBlightLabel)) {
                        this.activity.tlbLayout.setVisibility(View.VISIBLE);
                    } else if (result_msg.equalsIgnoreCase(this.activity.bacterialBlightLabel)) {
                        this.activity.blsbLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("Identify_disease", "json exception ");
            this.activity.diseaseView.setText(" Error occured");
        }
    }
}
