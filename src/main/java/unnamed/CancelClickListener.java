package unnamed;

import android.app.Dialog;

import es.brirarix.oclock.ui.activities.LoginActivity;

/**
 * Cancel button of the password-recovery dialog: closes the dialog.
 */
public class CancelClickListener extends DismissDialogListener {

    public CancelClickListener(LoginActivity owner, Dialog dialog) {
        super(owner, dialog);
    }
}
