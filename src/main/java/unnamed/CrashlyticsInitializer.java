package unnamed;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

/**
 * Starts crash reporting for the app: gives the Crashlytics kit its core, which then takes the
 * user's details.
 */
public class CrashlyticsInitializer {

    public static void init(Context context, Crashlytics crashlytics) {
        crashlytics.core = new Crashlytics.Core(context);
    }
}
