/*
 * Binds FragmentErrorSummary's retry button. The constructor finds the required view, stores it
 * cast to Button on the fragment and attaches a RetrySummaryClickListener. unbind clears the
 * fragment field and the listener, and throws if it is called twice.
 */
package es.brirarix.oclock.ui.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirarix.oclock.R;

import unnamed.RetrySummaryClickListener;

public class FragmentErrorSummary_ViewBinding implements Unbinder {
  public FragmentErrorSummary target;

  /**
   * Kept separately so unbind can still reach the button after the fragment's mBtnRetry has been
   * set to null.
   */
  public View viewButtonRetry;

  public FragmentErrorSummary_ViewBinding(final FragmentErrorSummary target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_retry, "field 'mBtnRetry' and method 'retrySummary'");
    target.mBtnRetry = Utils.castView(view, R.id.button_retry, "field 'mBtnRetry'", Button.class);
    viewButtonRetry = view;
    view.setOnClickListener(new RetrySummaryClickListener(this, target));
  }

  @Override
  public void unbind() {
    FragmentErrorSummary target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnRetry = null;

    viewButtonRetry.setOnClickListener(null);
    viewButtonRetry = null;
  }
}
