/*
 * Binds FragmentWarnings's RecyclerView, empty-state label and swipe layout from the inflated
 * layout. A missing id, or a view of the wrong type, throws IllegalStateException. No listeners
 * are attached here; unbind only nulls the three fields, and a second unbind throws.
 */
package es.brirarix.oclock.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirarix.oclock.R;

public class FragmentWarnings_ViewBinding implements Unbinder {
  public FragmentWarnings target;

  public FragmentWarnings_ViewBinding(FragmentWarnings target, View source) {
    this.target = target;

    target.mRecyclerViewWarnings = Utils.findRequiredViewAsType(source, R.id.recyclerview_warnings, "field 'mRecyclerViewWarnings'", RecyclerView.class);
    target.mLabelNoData = Utils.findRequiredViewAsType(source, R.id.label_no_data, "field 'mLabelNoData'", TextView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.srl_warnings, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FragmentWarnings target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call fails the null check above instead of nulling
    // fields again.
    this.target = null;

    target.mRecyclerViewWarnings = null;
    target.mLabelNoData = null;
    target.mSwipeLayout = null;
  }
}
