/*
 * Binds FragmentNoConnection's retry button. The required view is looked up once, cast into the
 * fragment's Button field and given a RetryConnectionClickListener. A second call to unbind throws
 * IllegalStateException; otherwise unbind nulls the field and detaches the listener from the
 * separately kept view reference.
 */
package es.brirarix.oclock.ui.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirarix.oclock.R;

import unnamed.RetryConnectionClickListener;

public class FragmentNoConnection_ViewBinding implements Unbinder {
  public FragmentNoConnection target;

  public View viewButtonRetry;

  public FragmentNoConnection_ViewBinding(final FragmentNoConnection target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_retry, "field 'mBtnRetry' and method 'retryConnection'");
    target.mBtnRetry = Utils.castView(view, R.id.button_retry, "field 'mBtnRetry'", Button.class);
    viewButtonRetry = view;
    view.setOnClickListener(new RetryConnectionClickListener(this, target));
  }

  @Override
  public void unbind() {
    FragmentNoConnection target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what lets a repeated unbind be detected by the null
    // check above.
    this.target = null;

    target.mBtnRetry = null;

    viewButtonRetry.setOnClickListener(null);
    viewButtonRetry = null;
  }
}
