package unnamed;

import android.app.Dialog;

import es.brirarix.oclock.ui.activities.MainActivity;

/**
 * Accept button of the device-warning dialog: closes the dialog.
 */
public class DeviceWarningClickListener extends DismissDialogListener {

    public DeviceWarningClickListener(MainActivity owner, Dialog dialog) {
        super(owner, dialog);
    }
}
