/*
 * Looks up the date and message views of a warning row by id and assigns them to the holder, so a
 * layout missing either id fails at construction. Unbind clears both fields and throws on a second
 * call, since the first call nulls target.
 */
package es.brirarix.oclock.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirarix.oclock.R;

public class WarningAdapter$WarningViewHolder_ViewBinding implements Unbinder {
  public WarningAdapter.WarningViewHolder target;
  
  public WarningAdapter$WarningViewHolder_ViewBinding(WarningAdapter.WarningViewHolder target,
      View source) {
    this.target = target;

    target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
    target.mTextWarningMessage = Utils.findRequiredViewAsType(source, R.id.text_warning, "field 'mTextWarningMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    WarningAdapter.WarningViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the views once the binding is released.
    target.mTextDate = null;
    target.mTextWarningMessage = null;
  }
}
