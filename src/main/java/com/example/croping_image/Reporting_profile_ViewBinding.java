/*
 * Binds and releases the two view fields of a Reporting_profile. The constructor keeps the profile
 * and fills its hello text and grid from the given view. unbind then clears both fields and the
 * kept profile.
 */
package com.example.croping_image;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iasri.croping_image.R;

/**
 * Fills Reporting_profile's bound views. Both ids must exist in the layout, or the constructor
 * throws.
 */
public class Reporting_profile_ViewBinding implements Unbinder {
    private Reporting_profile target;

    public Reporting_profile_ViewBinding(Reporting_profile profile, View view) {
        this.target = profile;
        profile.hello = Utils.findRequiredViewAsType(view, R.id.hello, "field 'hello'", TextView.class);
        profile.grid = Utils.findRequiredViewAsType(view, R.id.grid, "field 'grid'", GridView.class);
    }

    public void unbind() {
        Reporting_profile profile = target;
        if (profile == null) throw new IllegalStateException("Bindings already cleared.");
        // The profile is dropped before its fields are cleared, so any later unbind hits the null
        // check above and throws.
        target = null;
        profile.hello = null;
        profile.grid = null;
    }
}
