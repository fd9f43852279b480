package unnamed;

import android.app.Dialog;

import es.brirarix.oclock.ui.fragments.FragmentClock;

/**
 * Cancel button of the finish-working-day dialog: closes the dialog.
 */
public class CancelFinishListener extends DismissDialogListener {

    public CancelFinishListener(FragmentClock owner, Dialog dialog) {
        super(owner, dialog);
    }
}
