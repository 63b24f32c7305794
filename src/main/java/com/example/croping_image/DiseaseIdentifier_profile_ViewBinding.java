/*
 * Binds and later unbinds the grid field of a DiseaseIdentifier_profile. The constructor looks the
 * view up under the given root, and unbind sets the field back to null.
 */
package com.example.croping_image;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iasri.croping_image.R;

/**
 * Fills DiseaseIdentifier_profile's grid. The id must exist in the layout, or the constructor
 * throws.
 */
public class DiseaseIdentifier_profile_ViewBinding implements Unbinder {
    private DiseaseIdentifier_profile target;

    public DiseaseIdentifier_profile_ViewBinding(DiseaseIdentifier_profile profile, View view) {
        this.target = profile;
        profile.grid = Utils.findRequiredViewAsType(view, R.id.grid, "field 'grid'", GridView.class);
    }

    public void unbind() {
        DiseaseIdentifier_profile profile = target;
        // A second unbind throws instead of doing nothing, because the first one already set
        // target to null.
        if (profile == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        profile.grid = null;
    }
}
