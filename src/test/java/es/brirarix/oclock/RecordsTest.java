/*
 * Robolectric tests for the records screen. open() logs in, builds MainActivity, waits for the
 * home screen to settle and then switches to FragmentRecord. pick() opens a date picker, reads the
 * bounds the picker opened with, feeds the chosen day straight to the fragment's onDateSelected
 * and dismisses the picker. The tests check the default picker range, how the "from" date bounds
 * the "to" picker, the rows and notes dialog of a query, validation, no-connection and
 * closed-session cases, and a user with no records.
 */
package es.brirarix.oclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brirarix.oclock.R;

import es.brirarix.oclock.ui.activities.MainActivity;
import es.brirarix.oclock.ui.activities.WebActivity;
import es.brirarix.oclock.ui.fragments.FragmentClock;
import es.brirarix.oclock.ui.fragments.FragmentRecord;

import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import timesheet.TimesheetServer;
import unnamed.DateFormatter;
import unnamed.DatePickerDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    TimesheetServer server;
    MainActivity main;
    FragmentRecord records;

    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
    }

    @After
    public void tearDown() {
        Harness.stop(server);
    }

    private void open(String nif, String password) {
        Harness.login(nif, password);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.await(() -> {
            Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
            // If home is some other fragment the wait ends at once; a FragmentClock must first
            // have loaded its status.
            return !(home instanceof FragmentClock) || ((FragmentClock) home).status != null;
        });
        click(R.id.layout_record);
        // The fragment is captured only after click's idle has run the transaction to
        // FragmentRecord.
        records = (FragmentRecord) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the picker behind the view, chooses the day through the fragment and returns the picker's min..max. */
    private String pick(int id, int year, int month, int day) {
        click(id);
        DatePickerDialogFragment picker = (DatePickerDialogFragment) main.getSupportFragmentManager().findFragmentByTag("");
        // The limits are read before a date is chosen, so they are the bounds the picker opened
        // with.
        DatePicker limits = ((DatePickerDialog) picker.getDialog()).getDatePicker();
        // Months are zero-based here, so (2026, 11, 1) is 1 December 2026, shown as "01/12/2026".
        records.onDateSelected(picker, year, month, day);
        picker.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return day(limits.getMinDate()) + ".." + day(limits.getMaxDate());
    }

    private static String day(long millis) {
        // API_DATE renders a day as yyyy-MM-dd, e.g. "2026-12-01", which the range strings compare
        // against.
        return DateFormatter.format(DateFormatter.API_DATE, new Date(millis));
    }

    private static String lastFourteenMonths() {
        Calendar back = Calendar.getInstance();
        // Fourteen months back from now: on 10 March 2025 the lower bound is 10 January 2024.
        back.add(Calendar.MONTH, -14);
        return day(back.getTimeInMillis()) + ".." + day(System.currentTimeMillis());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private View row(int position) {
        return ((RecyclerView) main.findViewById(R.id.rv_resumee)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void queryShowsTheDaysOfTheRangeWithTheirKindsAndNotes() {
        open(Harness.NIF, Harness.PASSWORD);
        // The year in the label is the current calendar year, so the expected text changes each
        // year.
        assertEquals("Total de tardes registradas en " + Calendar.getInstance().get(Calendar.YEAR) + ": 2", text(R.id.label_total_afternoon_enjoyed));

        assertEquals(lastFourteenMonths(), pick(R.id.text_date_from, 2026, 11, 1));
        assertEquals("01/12/2026", text(R.id.text_date_from));
        // With the from-date set to 1 December 2026, the to-picker spans 2026-12-01..2026-12-07.
        assertEquals("2026-12-01..2026-12-07", pick(R.id.text_date_to, 2026, 11, 7));
        click(R.id.button_query);
        Harness.await(() -> records.adapter != null);

        assertEquals(View.GONE, main.findViewById(R.id.label_no_data).getVisibility());
        // The seven-day range yields six rows: 6 December has no entry in the expected table.
        assertEquals(6, records.adapter.getItemCount());
        String[][] expected = {{"01/12/2026", "08:00 - 15:05", "7h 05m"}, {"02/12/2026", "Viaje", "7h 00m"},
                {"03/12/2026", "MÉDICO", "2h 00m"}, {"04/12/2026", "08:10 - /", "0h 00m"}, {"05/12/2026", "09:00 - /", "3h 00m"}, {"07/12/2026", "Colectivo identificado", "7h 00m"}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0] + expected[i][1] + expected[i][2], text(row(i), R.id.text_date) + text(row(i), R.id.text_interval) + text(row(i), R.id.text_hours));
        }
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.layout_check_afternoon).getVisibility());
        assertEquals(View.VISIBLE, row(5).findViewById(R.id.layout_check_afternoon).getVisibility());
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.layout_info_notes).getVisibility());

        row(2).findViewById(R.id.layout_info_notes).performClick();
        Dialog notes = ShadowDialog.getLatestDialog();
        assertEquals("03/12/2026 | MÉDICO", ((TextView) notes.findViewById(R.id.title_dialog)).getText().toString());
        // The employee count and the total sit in two TextViews, joined here to read "3/5".
        assertEquals("3/5", ((TextView) notes.findViewById(R.id.text_incidence_count_emp)).getText() + ((TextView) notes.findViewById(R.id.text_incidence_count)).getText().toString());
        assertEquals("Cita médica", ((TextView) notes.findViewById(R.id.subtitle_dialog)).getText().toString());
        notes.findViewById(R.id.button_close).performClick();
        assertFalse(notes.isShowing());
    }

    @Test
    public void pickerLimitsAndQueryValidation() {
        open(Harness.NIF, Harness.PASSWORD);
        assertEquals(lastFourteenMonths(), pick(R.id.text_date_to, 2026, 11, 7));

        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_YEAR, -2);
        pick(R.id.text_date_from, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        // Choosing a new from-date clears the to-date back to "Seleccionar".
        assertEquals("Seleccionar", text(R.id.text_date_to));
        // A from-date two days back gives a to-picker running from that day up to today.
        assertEquals(day(start.getTimeInMillis()) + ".." + day(System.currentTimeMillis()), pick(R.id.text_date_to, 2026, 11, 7));

        // Picking the from-date again clears the to-date once more, so the query lacks one bound
        // and is refused.
        pick(R.id.text_date_from, 2026, 11, 1);
        click(R.id.button_query);
        assertEquals("Debes indicar las fechas desde y hasta", Harness.takeSnackbar(main));
    }

    @Test
    public void offlineQueryShowsNoInternet() {
        open(Harness.NIF, Harness.PASSWORD);
        pick(R.id.text_date_from, 2026, 11, 1);
        pick(R.id.text_date_to, 2026, 11, 7);
        // Both dates are set first, so the failure can only come from the missing connection.
        Harness.setOnline(false);
        click(R.id.button_query);
        assertEquals("No hay conexión a internet", Harness.takeSnackbar(main));
    }

    @Test
    public void userWithoutDaysOrAfternoonsSeesNoDataAndNoAfternoonTotal() {
        open(Harness.NO_SCHEDULE_NIF, Harness.NO_SCHEDULE_PASSWORD);
        // A user with no afternoons sees no afternoon total at all.
        assertEquals(View.GONE, main.findViewById(R.id.label_total_afternoon_enjoyed).getVisibility());
        pick(R.id.text_date_from, 2026, 11, 1);
        pick(R.id.text_date_to, 2026, 11, 7);
        click(R.id.button_query);
        Harness.await(() -> records.adapter != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.label_no_data).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_header_records).getVisibility());
    }

    @Test
    public void closedSessionOpensTheWebLogin() throws Exception {
        open(Harness.NIF, Harness.PASSWORD);
        // The restarted server does not know the stored session, so the query is expected to open
        // the web login.
        server.stop();
        server = Harness.startServer();
        pick(R.id.text_date_from, 2026, 11, 1);
        pick(R.id.text_date_to, 2026, 11, 7);
        click(R.id.button_query);
        Harness.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(WebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
