/*
 * Connects ErrorActivity's retry button to a click listener built from this binding and the
 * activity, and removes it again in unbind.
 */
package es.brirarix.oclock.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirarix.oclock.R;

import unnamed.RetryClickListener;

public class ErrorActivity_ViewBinding implements Unbinder {
  public ErrorActivity target;

  public View retryView;

  public ErrorActivity_ViewBinding(final ErrorActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no button_retry, with the description naming retrySummary.
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'retrySummary'");
    retryView = view;
    view.setOnClickListener(new RetryClickListener(this, target));
  }

  @Override
  public void unbind() {
    ErrorActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
