/*
 * Binds Profile's hello and grid fields to their views in the given layout and clears them again
 * on unbind.
 */
package com.example.croping_image;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iasri.croping_image.R;

public class Profile_ViewBinding implements Unbinder {
    private Profile target;

    public Profile_ViewBinding(Profile profile, View view) {
        this.target = profile;
        // Both ids must exist in the layout; a missing view makes the lookup throw.
        profile.hello = Utils.findRequiredViewAsType(view, R.id.hello, "field 'hello'", TextView.class);
        profile.grid = Utils.findRequiredViewAsType(view, R.id.grid, "field 'grid'", GridView.class);
    }


    public void unbind() {
        Profile profile = target;
        // target is nulled on the first unbind, so a second call reaches the
        // IllegalStateException.
        if (profile != null) {
            target = null;
            profile.hello = null;
            profile.grid = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
