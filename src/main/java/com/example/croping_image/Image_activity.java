/*
 * Shows a layout with a toolbar and keeps a connectivity receiver registered while the screen is
 * visible, adding it in onStart and removing it in onStop.
 */
package com.example.croping_image;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.iasri.croping_image.R;

public class Image_activity extends androidx.appcompat.app.AppCompatActivity {
    NetworkChangeReceiver connectivityReceiver;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_imageview);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        connectivityReceiver = new NetworkChangeReceiver();
        getIntent().getParcelableExtra("BitmapImage");
    }


    @Override
    public void onStart() {
        super.onStart();
        // This listens for the same broadcast action as Identify_disease, and each registration
        // here is matched by the removal in onStop.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(this.connectivityReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(this.connectivityReceiver);
    }
}
