/*
 * A screen with the healthy image layout and title, and no logic of its own.
 */
package com.example.croping_image;

import com.iasri.croping_image.R;

public class Healthy_image extends ToolbarScreen {
    public Healthy_image() {
        super(R.layout.activity_healthy_image, "Healthy Image");
    }
}
