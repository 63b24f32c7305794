package com.example.croping_image;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.iasri.croping_image.R;

/**
 * A screen that shows only its layout, under a toolbar with its title and an up arrow that closes
 * it.
 */
public class PlainScreen extends AppCompatActivity {
    private final int layout;
    private final String title;

    PlainScreen(int layout, String title) {
        this.layout = layout;
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
