/*
 * A screen with the disease info layout and title, and no logic of its own.
 */
package com.example.croping_image;

import com.iasri.croping_image.R;

public class DiseaseInfo extends ToolbarScreen {
    public DiseaseInfo() {
        super(R.layout.activity_disease_info, "Disease Info");
    }
}
