/*
 * Looks up the holder's four views in the source view by id and type and stores them on the
 * target; unbind nulls them and drops the target. Each lookup fails for a missing view and names
 * the field in its message, so the row layout must contain all four ids.
 */
package es.brirarix.oclock.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirarix.oclock.R;

public class IntervalRegistryAdapter$IntervalViewHolder_ViewBinding implements Unbinder {
  public IntervalRegistryAdapter$IntervalViewHolder target;

  public IntervalRegistryAdapter$IntervalViewHolder_ViewBinding(
      IntervalRegistryAdapter$IntervalViewHolder target, View source) {
    this.target = target;

    target.mImageWhat = Utils.findRequiredViewAsType(source, R.id.icon_what, "field 'mImageWhat'", ImageView.class);
    target.mTextInterval = Utils.findRequiredViewAsType(source, R.id.text_interval, "field 'mTextInterval'", TextView.class);
    target.mTextDetail = Utils.findRequiredViewAsType(source, R.id.text_detail, "field 'mTextDetail'", TextView.class);
    target.mLayoutInfoNotes = Utils.findRequiredViewAsType(source, R.id.layout_info_notes, "field 'mLayoutInfoNotes'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntervalRegistryAdapter$IntervalViewHolder target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageWhat = null;
    target.mTextInterval = null;
    target.mTextDetail = null;
    target.mLayoutInfoNotes = null;
  }
}
