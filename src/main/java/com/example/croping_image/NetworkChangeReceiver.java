/*
 * Opens the InternetNotWorking screen whenever a broadcast arrives while NetworkUtils reports no
 * connection.
 */
package com.example.croping_image;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NetworkChangeReceiver extends BroadcastReceiver
{
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        String status = NetworkUtils.getConnectivityStatusString(context);
        if (status.equals("not_connected"))
        {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
            // Activity.
            context.startActivity(new Intent(context, InternetNotWorking.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

    }
}
