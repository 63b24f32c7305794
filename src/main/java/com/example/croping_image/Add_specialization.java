/*
 * Opens a screen whose only content is an AddAssignedCropFragment, which gets the user id from the
 * launching intent before it is placed.
 */
package com.example.croping_image;

import android.os.Bundle;

import com.iasri.croping_image.R;

/**
 * Assigns crops to the user in the "user_id" extra, through AddAssignedCropFragment.
 */
public class Add_specialization extends ToolbarScreen {
    public Add_specialization() {
        super(R.layout.activity_pest_list, "Add Specialization");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AddAssignedCropFragment fragment = new AddAssignedCropFragment();
        // The id is set before the transaction, so the fragment already holds it when it is
        // attached. Without the extra, the id is null.
        fragment.userId = getIntent().getStringExtra("user_id");
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
