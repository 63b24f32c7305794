/*
 * A stateless helper that reduces the active network to one of three strings.
 */
package com.example.croping_image;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    /**
     * "not_connected" when no network is connected, else "wifi" or "mobile".
     */
    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network and a network that is present but not connected both count as
        // "not_connected".
        if (network == null || !network.isConnected()) {
            return "not_connected";
        }
        // Every connected type other than Wi-Fi is reported as mobile.
        return network.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
