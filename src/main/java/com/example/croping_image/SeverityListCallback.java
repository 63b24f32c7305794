/*
 * Fills the activity's severity lists from the server reply and refreshes the spinner adapter; on
 * a request error it only shows a toast and leaves the lists as they were.
 */
package com.example.croping_image;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SeverityListCallback implements com.androidnetworking.interfaces.JSONObjectRequestListener {
    final Identify_disease activity;

    SeverityListCallback(Identify_disease activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(com.androidnetworking.error.ANError anError) {
        Toast.makeText(this.activity, "Error in getting severity list.", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onResponse(JSONObject response) {
        this.activity.severityIds.clear();
        this.activity.severityNames.clear();
        // Index 0 is the placeholder with an empty id, so a spinner position equals the index in
        // both lists; with two entries, position 2 yields the second id.
        this.activity.severityNames.add("Please select");
        this.activity.severityIds.add("");
        try {
            JSONArray severityList = response.getJSONArray( "severity_list" );
            for (int i = 0; i < severityList.length(); i++) {
                JSONObject severity = (JSONObject) severityList.get( i );
                String id = severity.getString( "id" );
                String name = severity.getString( "severity_name" );
                this.activity.severityIds.add( id );
                this.activity.severityNames.add( name );
            }
        } catch (JSONException e) {
            // Entries parsed before a malformed one stay in the lists, and the adapter below is
            // notified either way.
            e.printStackTrace();
        }
        this.activity.severityAdapter.notifyDataSetChanged();
    }
}
