/*
 * Wraps a DatePickerDialog in a DialogFragment. newInstance stores the listener and starting day
 * in fields, onCreateDialog builds the framework dialog from them with this fragment as its
 * date-set listener, and onDateSet forwards the choice to the stored listener. Limits are kept as
 * Calendars and pushed to the picker by applyLimits. That method runs from each setter and again
 * in onStart, so a limit set at either time takes effect.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * The framework's date picker as a dialog fragment, opened on a given day, with optional first
 * and last selectable days; the chosen day goes to the listener.
 */
public class DatePickerDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public interface OnDateSetListener {
        void onDateSelected(DatePickerDialogFragment datePickerDialogFragment, int year, int month, int dayOfMonth);
    }

    public OnDateSetListener listener;
    public int year;
    /**
     * Zero-based, as DatePickerDialog uses it: 0 is January and 11 is December.
     */
    public int month;
    public int day;
    public Calendar minDate;
    public Calendar maxDate;

    public static DatePickerDialogFragment newInstance(OnDateSetListener listener, int year, int month, int day) {
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        fragment.listener = listener;
        fragment.year = year;
        fragment.month = month;
        fragment.day = day;
        return fragment;
    }

    /** May be called before or after show(): the limits apply once the dialog exists. */
    public void setMinDate(Calendar minDate) {
        // Cloned so that later changes to the caller's Calendar do not move the limit.
        this.minDate = (Calendar) minDate.clone();
        applyLimits();
    }

    public void setMaxDate(Calendar maxDate) {
        this.maxDate = (Calendar) maxDate.clone();
        applyLimits();
    }

    public void applyLimits() {
        DatePickerDialog dialog = (DatePickerDialog) getDialog();
        // Before the dialog is created there is nothing to update; the stored limit is applied in
        // onStart instead.
        if (dialog == null) {
            return;
        }
        if (minDate != null) {
            dialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        }
        if (maxDate != null) {
            dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new DatePickerDialog(requireActivity(), this, year, month, day);
    }

    @Override
    public void onStart() {
        super.onStart();
        applyLimits();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The month arrives zero-based from the picker and is passed on unchanged.
        listener.onDateSelected(this, year, month, dayOfMonth);
    }
}
