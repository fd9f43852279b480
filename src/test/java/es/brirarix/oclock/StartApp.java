package es.brirarix.oclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brirarix.oclock.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import timesheet.TimesheetServer;

/**
 * The README's start command (not part of the test run): starts the stub server, launches the app
 * from its launcher intent as the host would, follows the screens it opens and prints the one in
 * front. -Doclock.login=NIF:PASSWORD logs that user in first, as a previous session would have.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void launch() throws Exception {
        TimesheetServer server = Harness.startServer();
        System.out.println("Stub server: " + server.url());
        String login = System.getProperty("oclock.login", "");
        if (!login.isEmpty()) {
            Harness.login(login.split(":")[0], login.split(":")[1]);
        }
        Intent intent = Harness.context().getPackageManager().getLaunchIntentForPackage(Harness.context().getPackageName());
        Activity front = null;
        for (int screens = 0; intent != null && screens < 5; screens++) {
            front = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("Started: " + front.getClass().getSimpleName());
            for (int i = 0; i < 30 && shadowOf(front).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            intent = shadowOf(front).getNextStartedActivity();
        }
        Fragment screen = front instanceof FragmentActivity
                ? ((FragmentActivity) front).getSupportFragmentManager().findFragmentById(R.id.frame_container) : null;
        System.out.println("In front: " + front.getClass().getSimpleName() + (screen != null ? " showing " + screen.getClass().getSimpleName() : ""));
        server.stop();
    }
}
