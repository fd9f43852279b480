/*
 * Binds FragmentTravels's info label and three text fields from the inflated layout and attaches a
 * SendClickListener to the send button. unbind nulls those fields and detaches the listener. A
 * second unbind throws IllegalStateException, because the first one nulls the target.
 */
package es.brirarix.oclock.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirarix.oclock.R;

import unnamed.SendClickListener;

public class FragmentTravels_ViewBinding implements Unbinder {
  public FragmentTravels target;

  /**
   * Kept only so unbind can detach the send listener; the fragment has no field for this button.
   */
  public View viewButtonSend;

  public FragmentTravels_ViewBinding(final FragmentTravels target, View source) {
    this.target = target;

    View view;
    target.mLabelInfoTravels = Utils.findRequiredViewAsType(source, R.id.label_info_travels, "field 'mLabelInfoTravels'", TextView.class);
    // The three text fields must be EditText; any other view type under these ids throws
    // IllegalStateException here.
    target.mEditTextOrigin = Utils.findRequiredViewAsType(source, R.id.edittext_origin, "field 'mEditTextOrigin'", EditText.class);
    target.mEditTextDestiny = Utils.findRequiredViewAsType(source, R.id.edittext_destiny, "field 'mEditTextDestiny'", EditText.class);
    target.mEditTextMotive = Utils.findRequiredViewAsType(source, R.id.edittext_motives, "field 'mEditTextMotive'", EditText.class);
    // A layout without button_send fails here with an IllegalStateException that quotes this
    // description.
    view = Utils.findRequiredView(source, R.id.button_send, "method 'sendWorkDayTravel'");
    viewButtonSend = view;
    view.setOnClickListener(new SendClickListener(this, target));
  }

  @Override
  public void unbind() {
    FragmentTravels target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails the check above.
    this.target = null;

    target.mLabelInfoTravels = null;
    target.mEditTextOrigin = null;
    target.mEditTextDestiny = null;
    target.mEditTextMotive = null;

    viewButtonSend.setOnClickListener(null);
    viewButtonSend = null;
  }
}
