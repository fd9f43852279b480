package unnamed;

import es.brirarix.oclock.ui.activities.SplashActivity;

/**
 * Posted by the splash after its delay: runs the session check.
 */
public class DelayedStartTask implements Runnable {

    public final SplashActivity activity;

    public DelayedStartTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.runCheckSession(activity);
    }
}
