package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide values of the finance modules that outlive a user (e.g. the version a tip was shown for).
 */
public final class AppPreferences {
    private AppPreferences() {
    }

    private static SharedPreferences prefs() {
        return AppGlobals.getContext().getSharedPreferences("finance_app", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String fallback) {
        return prefs().getString(key, fallback);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
