package es.brirarix.oclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirarix.oclock.R;

import es.brirarix.oclock.ui.activities.MainActivity;

import java.lang.reflect.Method;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import timesheet.TimesheetServer;
import unnamed.DateFormatter;
import unnamed.RestAdapterRegistry;
import unnamed.SessionHelper;
import unnamed.Warning;

@RunWith(RobolectricTestRunner.class)
public class WarningsTest {

    final String reminderRow = DateFormatter.formatDate(new Date()) + " Tu jornada debía haber empezado y aún no la has iniciado;";

    TimesheetServer server;
    ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
        Harness.login(Harness.NIF, Harness.PASSWORD);
    }

    @After
    public void tearDown() {
        Harness.stop(server);
    }

    private MainActivity open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.layout_avisos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void store(boolean shown, long date, String message) {
        RestAdapterRegistry database = RestAdapterRegistry.getDefaultInstance();
        database.copyToDatabase(new Warning(shown, date, message));
        database.close();
    }

    private static int shownInStore() {
        RestAdapterRegistry database = RestAdapterRegistry.getDefaultInstance();
        int count = database.where(Warning.class).equalTo("shown", true).findAll().size();
        database.close();
        return count;
    }

    private static String rows(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recyclerview_warnings);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.append(((TextView) row.findViewById(R.id.text_date)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.text_warning)).getText()).append(';');
        }
        return rows.toString();
    }

    @Test
    public void shownWarningsNewestFirstAndClearEmptiesListAndStore() {
        store(true, DateFormatter.parseApiDate("2026-12-01").getTime(), "Aviso antiguo");
        store(false, System.currentTimeMillis(), "No mostrado");
        new SessionHelper().onReceive(Harness.context(), new Intent());
        MainActivity main = open();

        assertEquals(reminderRow + "01/12/2026 Aviso antiguo;", rows(main));
        assertEquals(View.GONE, main.findViewById(R.id.label_no_data).getVisibility());

        main.findViewById(R.id.layout_clear_warnings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", rows(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.label_no_data).getVisibility());
        assertEquals(0, shownInStore());
    }

    @Test
    public void pullToRefreshShowsNewWarningsThatOutliveARestart() throws Exception {
        MainActivity main = open();
        assertEquals(View.VISIBLE, main.findViewById(R.id.label_no_data).getVisibility());
        new SessionHelper().onReceive(Harness.context(), new Intent());
        assertEquals("", rows(main));

        SwipeRefreshLayout swipe = main.findViewById(R.id.srl_warnings);
        long down = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 50, 600, 0));
        assertTrue(swipe.isRefreshing());
        // Robolectric doesn't draw, so the spinner's animation never reports its end, which is what calls onRefresh.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(swipe.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(swipe.isRefreshing());
        assertEquals(reminderRow, rows(main));

        controller.pause().stop().destroy();
        RestAdapterRegistry.register(Harness.context());
        assertEquals(reminderRow, rows(open()));
    }
}
