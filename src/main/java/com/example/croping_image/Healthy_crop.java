/*
 * A screen with the healthy crop layout and title, and no logic of its own.
 */
package com.example.croping_image;

import com.iasri.croping_image.R;

public class Healthy_crop extends ToolbarScreen {
    public Healthy_crop() {
        super(R.layout.activity_healthy_crop, "Healthy Image Info");
    }
}
