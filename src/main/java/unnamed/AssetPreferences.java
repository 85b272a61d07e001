package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The asset screen's own settings (e.g. the security mode).
 */
public class AssetPreferences {
    private final SharedPreferences prefs;

    public AssetPreferences(Context context) {
        prefs = context.getSharedPreferences("finance_asset", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean fallback) {
        return prefs.getBoolean(key, fallback);
    }

    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }
}
