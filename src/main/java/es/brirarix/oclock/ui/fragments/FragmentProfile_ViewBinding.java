/*
 * Binds FragmentProfile's six view fields from the inflated layout and makes the third-party label
 * clickable through a ThirdPartyClickListener. unbind nulls those fields and removes the listener,
 * and throws IllegalStateException if it runs a second time.
 */
package es.brirarix.oclock.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirarix.oclock.R;

import unnamed.ThirdPartyClickListener;

public class FragmentProfile_ViewBinding implements Unbinder {
  public FragmentProfile target;

  public View viewLabelThirdParty;

  public FragmentProfile_ViewBinding(final FragmentProfile target, View source) {
    this.target = target;

    View view;
    target.mImageUser = Utils.findRequiredViewAsType(source, R.id.image_user, "field 'mImageUser'", ImageView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name_user, "field 'mTextName'", TextView.class);
    target.mLabelResponsibles = Utils.findRequiredViewAsType(source, R.id.label_responsible, "field 'mLabelResponsibles'", TextView.class);
    target.mTextWorkCenterName = Utils.findRequiredViewAsType(source, R.id.text_workcenter_user, "field 'mTextWorkCenterName'", TextView.class);
    target.mTextAfternoonCompleted = Utils.findRequiredViewAsType(source, R.id.text_afternoon_completed, "field 'mTextAfternoonCompleted'", TextView.class);
    target.mRecyclerViewResponsible = Utils.findRequiredViewAsType(source, R.id.recyclerview_responsible, "field 'mRecyclerViewResponsible'", RecyclerView.class);
    // The label is looked up only for its click handler. The fragment has no field for it, so only
    // this binding's reference to it is kept and later cleared.
    view = Utils.findRequiredView(source, R.id.label_third_party, "method 'seeThirdPartyLibraries'");
    viewLabelThirdParty = view;
    view.setOnClickListener(new ThirdPartyClickListener(this, target));
  }

  @Override
  public void unbind() {
    FragmentProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageUser = null;
    target.mTextName = null;
    target.mLabelResponsibles = null;
    target.mTextWorkCenterName = null;
    target.mTextAfternoonCompleted = null;
    target.mRecyclerViewResponsible = null;

    // The listener was set on the view itself, so it must be removed there; nulling the fragment
    // fields alone would leave it attached.
    viewLabelThirdParty.setOnClickListener(null);
    viewLabelThirdParty = null;
  }
}
