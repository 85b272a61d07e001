package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The treasure chest's own settings ("treasure_chest" preferences). */
public class TreasurePrefs {
    private static SharedPreferences prefs() {
        return AppGlobals.getContext().getSharedPreferences("treasure_chest", Context.MODE_PRIVATE);
    }

    public static long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
