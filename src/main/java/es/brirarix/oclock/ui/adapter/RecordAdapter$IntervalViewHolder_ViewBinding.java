/*
 * Binds the five views of RecordAdapter.IntervalViewHolder by id and type: the date, interval and
 * hours texts and the notes and afternoon layouts. ButterKnife.bind in the holder's constructor
 * finds this class by name, and unbind clears the same five fields.
 */
package es.brirarix.oclock.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirarix.oclock.R;

public class RecordAdapter$IntervalViewHolder_ViewBinding implements Unbinder {
  public RecordAdapter.IntervalViewHolder target;

  public RecordAdapter$IntervalViewHolder_ViewBinding(RecordAdapter.IntervalViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails on a missing view and names the field, so the inflated item_record must
    // hold all five ids.
    target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
    target.mTextInterval = Utils.findRequiredViewAsType(source, R.id.text_interval, "field 'mTextInterval'", TextView.class);
    target.mTextHours = Utils.findRequiredViewAsType(source, R.id.text_hours, "field 'mTextHours'", TextView.class);
    target.mLayoutInfoNotes = Utils.findRequiredViewAsType(source, R.id.layout_info_notes, "field 'mLayoutInfoNotes'", LinearLayout.class);
    target.mLayoutCheckAfternoon = Utils.findRequiredViewAsType(source, R.id.layout_check_afternoon, "field 'mLayoutCheckAfternoon'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecordAdapter.IntervalViewHolder target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextDate = null;
    target.mTextInterval = null;
    target.mTextHours = null;
    target.mLayoutInfoNotes = null;
    target.mLayoutCheckAfternoon = null;
  }
}
