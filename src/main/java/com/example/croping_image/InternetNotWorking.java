/*
 * A screen with the no-internet layout and title, and no logic of its own.
 */
package com.example.croping_image;

import com.iasri.croping_image.R;

public class InternetNotWorking extends ToolbarScreen {
    public InternetNotWorking() {
        super(R.layout.activity_internet_not_working, "No Internet");
    }
}
