/*
 * Looks up the four views of a responsible-person row by id inside the given root view and stores
 * them in the holder's public fields, then releases them on unbind. All lookups happen in the
 * constructor, so a layout missing any of the ids fails when the holder is built rather than on
 * first use.
 */
package es.brirarix.oclock.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirarix.oclock.R;

public class ResponsibleAdapter$ResponsibleViewHolder_ViewBinding implements Unbinder {
  public ResponsibleAdapter.ResponsibleViewHolder target;

  public ResponsibleAdapter$ResponsibleViewHolder_ViewBinding(
      ResponsibleAdapter.ResponsibleViewHolder target, View source) {
    this.target = target;

    target.mImageResponsible = Utils.findRequiredViewAsType(source, R.id.image_responsible, "field 'mImageResponsible'", ImageView.class);
    target.mTextNameResponsible = Utils.findRequiredViewAsType(source, R.id.text_name_responsible, "field 'mTextNameResponsible'", TextView.class);
    target.mTextTypeResponsible = Utils.findRequiredViewAsType(source, R.id.text_type_responsible, "field 'mTextTypeResponsible'", TextView.class);
    target.mTextEmailResponsible = Utils.findRequiredViewAsType(source, R.id.text_email_responsible, "field 'mTextEmailResponsible'", TextView.class);
  }

  @Override
  public void unbind() {
    ResponsibleAdapter.ResponsibleViewHolder target = this.target;
    // The first unbind nulls target, so a second call on the same binding throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the detached views while the holder
    // object itself may live on.
    target.mImageResponsible = null;
    target.mTextNameResponsible = null;
    target.mTextTypeResponsible = null;
    target.mTextEmailResponsible = null;
  }
}
