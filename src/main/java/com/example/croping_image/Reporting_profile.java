/*
 * Greets the user named in UserSession and shows a grid with a single tile that opens
 * Dashboard_validator_wise. It follows the same pattern as Profile: parallel label and icon lists
 * feed CropGridAdapter, Back is blocked with a toast, and the menu's logout item starts Login and
 * calls SessionManager.logout. The connectivity receiver is registered only while the activity is
 * started.
 */
package com.example.croping_image;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iasri.croping_image.R;

import java.util.ArrayList;

public class Reporting_profile extends AppCompatActivity {
    NetworkChangeReceiver networkReceiver;
    @BindView(R.id.hello)
    TextView hello;
    @BindView(R.id.grid)
    GridView grid;
    ArrayList<String> labels;
    ArrayList<Integer> icons;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporting_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.setTitle(" Report Profile");
        // Has to come after setContentView so the views exist, and before hello is used on the
        // next lines.
        ButterKnife.bind(this);
        networkReceiver = new NetworkChangeReceiver();
        labels = new ArrayList<>();
        icons = new ArrayList<>();
        hello.setText(" Welcome , " + UserSession.getInstance().userName);
        hello.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_down));
        // labels and icons stay parallel. Position 0 is the only tile, and it opens
        // Dashboard_validator_wise.
        labels.add("Dashboard");
        icons.add(R.drawable.dashboard);
        CropGridAdapter cropGridAdapter = new CropGridAdapter(Reporting_profile.this, labels, icons);
        grid.setAdapter(cropGridAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {

                Intent intent;
                // Any position other than 0 returns without starting anything.
                switch (position) {
                    case 0:
                        intent = new Intent(Reporting_profile.this, Dashboard_validator_wise.class);
                        startActivity(intent);
                        return;
                    default:
                        return;
                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back does nothing but show the toast, since super is not called.
        Toast.makeText(this, "Please logout.", Toast.LENGTH_LONG).show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu1, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.logout:
                // Login is started before SessionManager.logout runs, and this activity is not
                // finished here.
                startActivity(new Intent(Reporting_profile.this, Login.class));
                SessionManager.logout(this);
                break;

        }
        // true is returned for every item, so selections are never passed on.
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter(
                "android.net.conn.CONNECTIVITY_CHANGE");
        // Each registration here is undone by onStop; the two calls must stay paired, as
        // unregistering a receiver that is not registered throws.
        registerReceiver(networkReceiver, intentFilter);

    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(networkReceiver);
    }


}
