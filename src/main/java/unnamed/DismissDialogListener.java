package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Closes its dialog when the button it is set on is clicked. The owner is the screen or adapter
 * that built the dialog.
 */
public class DismissDialogListener implements View.OnClickListener {

    public final Object owner;
    public final Dialog dialog;

    public DismissDialogListener(Object owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
