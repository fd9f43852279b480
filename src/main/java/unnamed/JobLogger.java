/*
 * Adapts the job queue's logger interface to Android Log under the tag JOBS, formatting each
 * message with String.format before writing it.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.path.android.jobqueue.log.CustomLogger;

/**
 * The job manager's log, written to the system log.
 */
public class JobLogger implements CustomLogger {

    public static final String TAG = "JOBS";

    public final Context context;

    public JobLogger(Context context) {
        this.context = context;
    }

    @Override
    public boolean isDebugEnabled() {
        // Debug output follows the system loggability level for the JOBS tag, which by default
        // allows only INFO and above, so debug is off unless that level is raised.
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    @Override
    public void d(String text, Object... args) {
        // text is a format string, so a literal percent sign must be written as %% or
        // String.format throws.
        Log.d(TAG, String.format(text, args));
    }

    @Override
    public void e(Throwable t, String text, Object... args) {
        Log.e(TAG, String.format(text, args), t);
    }

    @Override
    public void e(String text, Object... args) {
        Log.e(TAG, String.format(text, args));
    }
}
