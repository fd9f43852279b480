/*
 * Binds DetailImageActivity's views. The constructor finds the zoomable image and the back layout
 * in the inflated source and gives the back layout a click listener, and unbind undoes both.
 */
package es.brirarix.oclock.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirarix.oclock.R;
import com.ortiz.touchview.TouchImageView;

import unnamed.ImageBackClickListener;

public class DetailImageActivity_ViewBinding implements Unbinder {
  public DetailImageActivity target;

  public View backView;

  public DetailImageActivity_ViewBinding(final DetailImageActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the layout lacks the id, naming the field or method in the message.
    target.mImageDetail = Utils.findRequiredViewAsType(source, R.id.imageview_detail, "field 'mImageDetail'", TouchImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'goBack'");
    backView = view;
    view.setOnClickListener(new ImageBackClickListener(this, target));
  }

  @Override
  public void unbind() {
    DetailImageActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageDetail = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
