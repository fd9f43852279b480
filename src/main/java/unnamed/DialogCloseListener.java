package unnamed;

import android.app.Dialog;

import es.brirarix.oclock.ui.adapter.RecordAdapter;

/**
 * Close button of a record's notes dialog: closes the dialog.
 */
public class DialogCloseListener extends DismissDialogListener {

    public DialogCloseListener(RecordAdapter owner, Dialog dialog) {
        super(owner, dialog);
    }
}
