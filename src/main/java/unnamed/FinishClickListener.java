/*
 * Validates the finish dialog's hours and minutes, then sends them with the afternoon flag to the
 * service's end call. If both fields are zero or empty, it shows the time error and stops. Without
 * a network it closes the dialog and shows the no-connection screen instead. Otherwise it shows
 * the fragment's progress dialog, disables the button and passes the same params map, button and
 * dialog to a StartCallback, which receives the answer.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brirarix.oclock.R;

import es.brirarix.oclock.ui.activities.MainActivity;
import es.brirarix.oclock.ui.fragments.FragmentClock;

import java.util.HashMap;

/**
 * "Send" of the finish dialog: with no effective time given it shows label_error_info; otherwise
 * it finishes the working day with that time and the afternoon flag.
 */
public class FinishClickListener implements View.OnClickListener {

    public final FragmentClock fragment;
    public final EditText editHours;
    public final EditText editMinutes;
    public final TextView errorTime;
    public final Button button;
    public final CheckBox checkAfternoon;
    public final Dialog dialog;

    public FinishClickListener(FragmentClock fragment, EditText editHours, EditText editMinutes, TextView errorTime, Button button, CheckBox checkAfternoon, Dialog dialog) {
        this.fragment = fragment;
        this.editHours = editHours;
        this.editMinutes = editMinutes;
        this.errorTime = errorTime;
        this.button = button;
        this.checkAfternoon = checkAfternoon;
        this.dialog = dialog;
    }

    /**
     * Empty or whitespace-only text counts as 0; any other text goes to Integer.parseInt, which
     * throws NumberFormatException if it is not a plain integer.
     */
    public static int readNumber(EditText field) {
        String text = field.getText().toString().trim();
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    @Override
    public void onClick(View view) {
        int hours = readNumber(editHours);
        int minutes = readNumber(editMinutes);
        // Only both being zero is rejected: 0 h 30 m passes, while 0 h 0 m or two empty fields do
        // not.
        if (hours == 0 && minutes == 0) {
            errorTime.setVisibility(View.VISIBLE);
            return;
        }
        // Hides an error left visible by an earlier attempt.
        errorTime.setVisibility(View.GONE);

        if (!AppUtils.isNetworkAvailable(fragment.getContext())) {
            dialog.dismiss();
            ((MainActivity) fragment.getActivity()).showNoConnection();
            return;
        }
        fragment.progressDialog.setMessage(fragment.getString(R.string.finishing_working_day));
        fragment.progressDialog.setCancelable(false);
        fragment.progressDialog.show();

        HashMap<String, String> params = new HashMap<>();
        params.put("language", AppUtils.getLanguage());
        params.put("hours", String.valueOf(hours));
        params.put("minutes", String.valueOf(minutes));
        // The checkbox state is sent as "1" or "0".
        params.put("afternoon", checkAfternoon.isChecked() ? "1" : "0");
        // The button is disabled and dimmed to half opacity before the call, which blocks a second
        // send while this one is pending; the same button is then handed to StartCallback.
        button.setEnabled(false);
        button.setAlpha(0.5f);

        // The token comes from the fragment's session, and the callback receives the exact params
        // map that was sent.
        ApiClient.getService(fragment.getContext()).end(FragmentClock.getSession(fragment).getToken(), params, new StartCallback(fragment, params, button, dialog));
    }
}
