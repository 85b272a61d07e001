package unnamed;

import android.content.Context;

/**
 * Configuration values the finance modules cache from the server, kept in their own preferences
 * file.
 */
public final class ConfigStore {
    static final String FILE_NAME = "finance_config";

    private ConfigStore() {
    }

    public static String getString(String key, String fallback) {
        return AppGlobals.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, fallback);
    }
}
