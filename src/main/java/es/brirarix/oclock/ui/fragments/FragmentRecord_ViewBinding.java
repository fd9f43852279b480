/*
 * Looks up each view FragmentRecord needs in the inflated layout, stores the views in the
 * fragment's fields, and attaches click listeners to the two date labels and the query button. The
 * constructor must run after the layout is inflated and before the fragment reads those fields.
 * unbind reverses all of this once, nulling the fragment's fields and detaching the three
 * listeners, and a second call throws IllegalStateException.
 */
package es.brirarix.oclock.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirarix.oclock.R;

import unnamed.DateFromClickListener;
import unnamed.DateToClickListener;
import unnamed.QueryClickListener;

public class FragmentRecord_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public FragmentRecord target;

  /**
   * Kept only so unbind can remove the listener set on this view; the other two view fields serve
   * the same purpose.
   */
  public View viewTextDateFrom;

  public View viewTextDateTo;

  public View viewButtonQuery;

  public FragmentRecord_ViewBinding(final FragmentRecord target, View source) {
    this.target = target;

    View view;
    target.mLabelTotalAfternoonCompleted = Utils.findRequiredViewAsType(source, R.id.label_total_afternoon_enjoyed, "field 'mLabelTotalAfternoonCompleted'", TextView.class);
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // missing, so a layout without any of these ids fails at bind time instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.text_date_from, "field 'mTextDateFrom' and method 'selectDateStartPermission'");
    target.mTextDateFrom = Utils.castView(view, R.id.text_date_from, "field 'mTextDateFrom'", TextView.class);
    viewTextDateFrom = view;
    // Each listener is built with both this binding and the fragment.
    view.setOnClickListener(new DateFromClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.text_date_to, "field 'mTextDateTo' and method 'selectDateEndPermission'");
    target.mTextDateTo = Utils.castView(view, R.id.text_date_to, "field 'mTextDateTo'", TextView.class);
    viewTextDateTo = view;
    view.setOnClickListener(new DateToClickListener(this, target));
    target.mViewSeparator = Utils.findRequiredView(source, R.id.separator, "field 'mViewSeparator'");
    target.mLayoutHeaderRecords = Utils.findRequiredViewAsType(source, R.id.layout_header_records, "field 'mLayoutHeaderRecords'", LinearLayout.class);
    target.mRecyclerResumee = Utils.findRequiredViewAsType(source, R.id.rv_resumee, "field 'mRecyclerResumee'", RecyclerView.class);
    target.mLabelNoData = Utils.findRequiredViewAsType(source, R.id.label_no_data, "field 'mLabelNoData'", TextView.class);
    target.mLabelIncludeAfternoon = Utils.findRequiredViewAsType(source, R.id.label_include_afternoon, "field 'mLabelIncludeAfternoon'", TextView.class);
    // Only a listener is attached here; the fragment keeps no field for the query button.
    view = Utils.findRequiredView(source, R.id.button_query, "method 'queryRangeDatesRecord'");
    viewButtonQuery = view;
    view.setOnClickListener(new QueryClickListener(this, target));
  }

  @Override
  public void unbind() {
    FragmentRecord target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails the check above.
    this.target = null;

    target.mLabelTotalAfternoonCompleted = null;
    target.mTextDateFrom = null;
    target.mTextDateTo = null;
    target.mViewSeparator = null;
    target.mLayoutHeaderRecords = null;
    target.mRecyclerResumee = null;
    target.mLabelNoData = null;
    target.mLabelIncludeAfternoon = null;

    // Detaching the listeners stops clicks from reaching the fragment after its view fields have
    // been nulled.
    viewTextDateFrom.setOnClickListener(null);
    viewTextDateFrom = null;
    viewTextDateTo.setOnClickListener(null);
    viewTextDateTo = null;
    viewButtonQuery.setOnClickListener(null);
    viewButtonQuery = null;
  }
}
