package com.example.croping_image;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.iasri.croping_image.R;

/**
 * Assigns crops to the user in the "user_id" extra, through AddAssignedCropFragment.
 */
public class Add_specialization extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pest_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle("Add Specialization");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AddAssignedCropFragment fragment = new AddAssignedCropFragment();
        fragment.userId = getIntent().getStringExtra("user_id");
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
