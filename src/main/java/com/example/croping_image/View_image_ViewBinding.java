/*
 * Finds the three ButterKnife-annotated views of View_image in the inflated layout by their ids
 * and stores them in its fields, throwing if any is missing or has the wrong type. unbind sets all
 * three back to null.
 */
package com.example.croping_image;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iasri.croping_image.R;

public class View_image_ViewBinding implements Unbinder {
  private View_image target;

  public View_image_ViewBinding(View_image target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.no_record = Utils.findRequiredViewAsType(source, R.id.no_record, "field 'no_record'", TextView.class);
    target.total_number_record = Utils.findRequiredViewAsType(source, R.id.number_record, "field 'total_number_record'", TextView.class);
  }

  @Override
  public void unbind() {
    View_image target = this.target;
    // Calling unbind a second time throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.no_record = null;
    target.total_number_record = null;
  }
}
