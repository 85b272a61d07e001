/*
 * Wraps one private SharedPreferences file of integers. Each write or removal is applied
 * asynchronously and also posted on the global event bus as a PatternMatcher carrying the key and
 * the new value, or 0 on removal.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class JalvotraPrefs {

    private final SharedPreferences prefs;

    public JalvotraPrefs(AppContext appContext) {
        prefs = appContext.getContext().getSharedPreferences("caimiapp_new_data", Context.MODE_PRIVATE);
    }

    public void clear2() {
        prefs.edit().clear().apply();
    }

    /**
     * Any exception from the read, such as a non-int value stored under the key, is swallowed and
     * reported as 0.
     */
    public int getInt(String key) {
        try {
            return prefs.getInt(String.valueOf(key), 0);
        } catch (Throwable e) {
        }
        return 0;
    }

    public void putInt2(String key, int value) {
        prefs.edit().putInt(String.valueOf(key), value).apply();
        AppGlobals.getEventBus().post(new PatternMatcher(key, value));
    }

    /**
     * Caps at Integer.MAX_VALUE: with addValue 5 and current MAX-2, base is MAX-5, current exceeds
     * it, so MAX-5+5 stores exactly MAX.
     */
    public void addIntCapped(String key, int addValue) {
        int base = Integer.MAX_VALUE - addValue;
        int current = getInt(key);
        putInt2(key, ((current <= base) ? current : base) + addValue);
    }

    public void remove2(String key) {
        prefs.edit().remove(key).apply();
        AppGlobals.getEventBus().post(new PatternMatcher(key, 0));
    }
}
