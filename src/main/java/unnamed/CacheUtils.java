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

    /** Keeps a list in the app's files under key (JSON); false when it could not be written. */
    public static boolean saveList(java.util.List<?> list, String key) {
        try (java.io.Writer w = new java.io.OutputStreamWriter(new java.io.FileOutputStream(
                new java.io.File(AppGlobals.getContext().getFilesDir(), key)), "UTF-8")) {
            GSON.toJson(list, w);
            return true;
        } catch (java.io.IOException e) {
            Logger.error("CacheUtils", "saveList " + key, e);
            return false;
        }
    }

    /** saveList under the assets home's name. */
    public static boolean writeList(java.util.List<?> list, String key) {
        return saveList(list, key);
    }

    /** loadList under the assets home's name. */
    public static <T> java.util.List<T> readList(Class<T> type, String key) {
        return loadList(type, key);
    }

    /** The list kept under key, or null when there is none. */
    public static <T> java.util.List<T> loadList(Class<T> type, String key) {
        java.io.File f = new java.io.File(AppGlobals.getContext().getFilesDir(), key);
        if (!f.exists()) {
            return null;
        }
        try (java.io.Reader r = new java.io.InputStreamReader(new java.io.FileInputStream(f), "UTF-8")) {
            return GSON.fromJson(r, com.google.gson.reflect.TypeToken.getParameterized(java.util.List.class, type).getType());
        } catch (java.io.IOException | RuntimeException e) {
            Logger.error("CacheUtils", "loadList " + key, e);
            return null;
        }
    }

    public static void putObject(Intent intent, Object data, String key) {
        putToIntent(intent, data, key);
    }

    public static <T> T getObject(Intent intent, Class<T> type, String key) {
        return getFromIntent(intent, type, key);
    }

    public static void put(Intent intent, Object data, String key) {
        putToIntent(intent, data, key);
    }

    public static void putData(Intent intent, Object data, String key) {
        putToIntent(intent, data, key);
    }

    public static void putToBundle(android.os.Bundle bundle, Object data, String key) {
        bundle.putString(key, data == null ? null : GSON.toJson(data));
    }

    /** The bean under key in fragment arguments, or null. */
    public static <T> T readArgument(android.os.Bundle bundle, Class<T> type, String key) {
        String json = bundle == null ? null : bundle.getString(key);
        try {
            return json == null ? null : GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            Logger.error("CacheUtils", "unreadable argument " + key, e);
            return null;
        }
    }
}
