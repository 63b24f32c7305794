/*
 * Finds the two ButterKnife-annotated views of ViewImage in the inflated layout and stores them in
 * its fields. It throws if either id is missing or has the wrong type, and unbind sets both fields
 * back to null.
 */
package com.example.croping_image;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iasri.croping_image.R;

public class ViewImage_ViewBinding implements Unbinder {
private ViewImage target;

public ViewImage_ViewBinding(ViewImage target, View source) {
    this.target = target;

    target.total_number_record = Utils.findRequiredViewAsType(source, R.id.total_number_record, "field 'total_number_record'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
}

@Override
public void unbind() {
    ViewImage target = this.target;
    // A second unbind on the same binding throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.total_number_record = null;
    target.progressBar = null;
}
}
