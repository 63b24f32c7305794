/*
 * Base activity that takes its layout id and title in the constructor and applies them in
 * onCreate.
 */
package com.example.croping_image;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.iasri.croping_image.R;

/**
 * A screen whose layout has a toolbar, set up with the screen's title and an up arrow that closes
 * it. The plain screens show only that layout; others fill it in their own onCreate.
 */
public class ToolbarScreen extends AppCompatActivity {
    private final int layout;
    private final String title;

    ToolbarScreen(int layout, String title) {
        this.layout = layout;
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses call super.onCreate first, so their findViewById calls see this layout,
        // including the toolbar looked up just below.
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
        // Returns true for every item, so the home arrow finishes the screen and every other item
        // is also reported as handled.
        return true;
    }
}
