package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The newer screens' view of the session kept by UserSession: whether someone is signed in, the
 * name to show, log-out, and the per-user "new" badge counts of the tabs.
 */
public final class LoginManager {
    static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public LoginManager getState() {
        return this;
    }

    public boolean isLoggedIn() {
        return AppGlobals.getUserManager().isLoggedIn();
    }

    /** The account the user signed in with. */
    public String getDisplayName() {
        return ValidationUtils.nullToEmpty(AppGlobals.getUserManager().getAccount());
    }

    /** Signs out: drops the stored session, as the settings screen does. */
    public String getNickName() {
        return getDisplayName();
    }

    public void logout() {
        AppGlobals.getUserManager().logout();
    }

    public LoginManager badges() {
        return this;
    }

    /** The stored count of new items of a kind for the signed-in user. */
    public int count(String type) {
        return prefs().getInt(badgeKey(type), 0);
    }

    public void clear(String type) {
        prefs().edit().remove(badgeKey(type)).apply();
    }

    private static String badgeKey(String type) {
        return "badge_" + AppGlobals.getUserManager().getUid() + "_" + type;
    }

    private static SharedPreferences prefs() {
        return AppGlobals.getAppContext().getSharedPreferences("tab_badges", Context.MODE_PRIVATE);
    }
}
