package unnamed;

import android.app.Dialog;

import es.brirarix.oclock.ui.fragments.FragmentClock;

/**
 * Cancel button of the start-working-day dialog: closes the dialog.
 */
public class CancelStartListener extends DismissDialogListener {

    public CancelStartListener(FragmentClock owner, Dialog dialog) {
        super(owner, dialog);
    }
}
