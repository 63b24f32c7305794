/*
 * A screen with the insect form layout and title, and no logic of its own.
 */
package com.example.croping_image;

import com.iasri.croping_image.R;

public class Insect_form extends ToolbarScreen {
    public Insect_form() {
        super(R.layout.activity_insect_form, "Insect Info");
    }
}
