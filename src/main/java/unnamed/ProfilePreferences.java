package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The finances SDK's per-user values (name, id card, phone, auth tokens) in their own
 * SharedPreferences file, cleared by FinancesSdk.clearAll on logout.
 */
public class ProfilePreferences {

    static final String FILE_NAME = "fin_sdk_user_profile";

    private final SharedPreferences prefs;

    public ProfilePreferences(Context context) {
        this.prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }
}
