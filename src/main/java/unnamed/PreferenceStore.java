/*
 * Static helpers that read and write single string and boolean values in the app's default
 * SharedPreferences. Every write goes through apply, which updates the in-memory values at once
 * and saves to disk in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in the default shared preferences.
 */
public class PreferenceStore {

    /**
     * Fetches the default preferences on every call, so all helpers here share one file for a
     * given app.
     */
    public static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Clears every stored setting.
     */
    public static void initPreferences(Context context) {
        // clear() removes every key in the default preferences file, not only keys written through
        // this class.
        preferences(context).edit().clear().apply();
    }
}
