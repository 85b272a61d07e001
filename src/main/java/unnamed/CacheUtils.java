package unnamed;

import android.content.Intent;

import com.google.gson.Gson;

/** Hands a bean from screen to screen: written into an intent extra as JSON and read back. */
public final class CacheUtils {
    private static final Gson GSON = new Gson();

    private CacheUtils() {
    }

    public static void putToIntent(Intent intent, Object data, String key) {
        intent.putExtra(key, data == null ? null : GSON.toJson(data));
    }

    public static void putExtra(Intent intent, Object data, String key) {
        putToIntent(intent, data, key);
    }

    /** The bean under key, or null when the intent has none (or it does not parse). */
    public static <T> T getFromIntent(Intent intent, Class<T> type, String key) {
        String json = intent == null ? null : intent.getStringExtra(key);
        try {
            return json == null ? null : GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            Logger.error("CacheUtils", "unreadable extra " + key, e);
            return null;
        }
    }

    public static <T> T get(Intent intent, Class<T> type, String key) {
        return getFromIntent(intent, type, key);
    }

    public static <T> T getExtra(Intent intent, Class<T> type, String key) {
        return getFromIntent(intent, type, key);
    }
}
