/*
 * Binds FragmentScheduleNone's info label and retry button from the inflated layout and sends
 * retry clicks through a CheckSummaryClickListener. unbind clears both fields and the listener,
 * and it throws IllegalStateException if called a second time.
 */
package es.brirarix.oclock.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirarix.oclock.R;

import unnamed.CheckSummaryClickListener;

public class FragmentScheduleNone_ViewBinding implements Unbinder {
  public FragmentScheduleNone target;

  public View viewButtonRetry;

  public FragmentScheduleNone_ViewBinding(final FragmentScheduleNone target, View source) {
    this.target = target;

    View view;
    target.mTextLabelInfo = Utils.findRequiredViewAsType(source, R.id.label_info, "field 'mTextLabelInfo'", TextView.class);
    // One lookup serves both the mBtnRetry field and the click listener. A missing id, or a view
    // that is not a Button, throws IllegalStateException at bind time.
    view = Utils.findRequiredView(source, R.id.button_retry, "field 'mBtnRetry' and method 'checkSummary'");
    target.mBtnRetry = Utils.castView(view, R.id.button_retry, "field 'mBtnRetry'", Button.class);
    viewButtonRetry = view;
    view.setOnClickListener(new CheckSummaryClickListener(this, target));
  }

  @Override
  public void unbind() {
    FragmentScheduleNone target = this.target;
    // A second unbind lands here, because the line below nulls the target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextLabelInfo = null;
    target.mBtnRetry = null;

    viewButtonRetry.setOnClickListener(null);
    viewButtonRetry = null;
  }
}
