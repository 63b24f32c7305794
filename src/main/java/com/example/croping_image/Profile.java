/*
 * Greets the user named in UserSession and shows a grid of five tiles, each opening another
 * activity. The tile labels and icons are built as two parallel lists handed to CropGridAdapter,
 * and the click listener maps the grid position to the target activity. Back is blocked with a
 * toast, so leaving goes through the logout menu item.
 */
package com.example.croping_image;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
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

public class Profile extends AppCompatActivity {
    NetworkChangeReceiver networkReceiver;
    @BindView(R.id.hello)
    TextView hello;
    @BindView(R.id.grid)
    GridView grid;
    /**
     * Parallel to icons: index i of each list describes grid position i.
     */
    ArrayList<String> labels;
    ArrayList<Integer> icons;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.setTitle("Profile");
        // Must follow setContentView, since the bound views are looked up in that layout, and must
        // precede the use of hello below.
        ButterKnife.bind(this);
        networkReceiver = new NetworkChangeReceiver();
        labels = new ArrayList<>();
        icons = new ArrayList<>();
        Log.i("Profile", "onCreate: " + UserSession.getInstance().details);
        hello.setText(" Welcome , " + UserSession.getInstance().userName);
        hello.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_down));
        // The order of these adds sets the positions the switch in onItemClick handles: 0
        // DiseaseInfo, 1 Insect_form, 2 View_form, 3 DataEntryOperator_Dashboard, 4 Healthy_crop.
        // Reordering one list means reordering the other and the cases.
        labels.add("Add Disease Info");
        labels.add("Add Insect Info ");
        labels.add("Upload Image ");
        labels.add("Dashboard");
        labels.add("Add Healthy Image Info");
        icons.add(R.drawable.add_record);
        icons.add(R.drawable.add_record);
        icons.add(R.drawable.upload1);
        icons.add(R.drawable.dashboard);
        icons.add(R.drawable.add_record);
        CropGridAdapter cropGridAdapter = new CropGridAdapter(Profile.this, labels, icons);
        grid.setAdapter(cropGridAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {

                Intent intent;
                // Cases 0 to 2 break to the shared startActivity after the switch; 3 and 4 start
                // their own and return. Any other position starts nothing, so a new tile needs its
                // own case.
                switch (position) {
                    case 0:
                        intent = new Intent(Profile.this, DiseaseInfo.class);
                        break;
                    case 1:
                        intent = new Intent(Profile.this, Insect_form.class);
                        break;
                    case 2:
                        intent = new Intent(Profile.this, View_form.class);
                        break;
                    case 3:
                        intent = new Intent(Profile.this, DataEntryOperator_Dashboard.class);
                        startActivity(intent);
                        return;
                    case 4:
                        intent = new Intent(Profile.this, Healthy_crop.class);
                        startActivity(intent);
                        return;
                    default:
                        return;
                }
                startActivity(intent);
            }
        });



    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes this screen.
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
                // The login screen is started before SessionManager.logout runs; this activity
                // itself is not finished here.
                startActivity(new Intent(Profile.this, Login.class));
                SessionManager.logout(this);
                break;

        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, matching the unregister there.
        IntentFilter intentFilter = new IntentFilter(
                "android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, intentFilter);

    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(networkReceiver);
    }


}
