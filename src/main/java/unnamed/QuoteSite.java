package unnamed;

/**
 * The host of the stock quote page. The app's build names it by a fixed address; the setting
 * (preference "QuoteSite", like the server's "WebSite") points it elsewhere, e.g. at this machine.
 */
public final class QuoteSite {
    private static final String KEY = "QuoteSite";

    private QuoteSite() {
    }

    /** The set base URL, else the fixed one given. */
    public static String get(String fixed) {
        PreferencesWrapper prefs = AppGlobals.getComponent().getPrefs();
        String url = prefs == null ? null : prefs.getString(KEY, null);
        return url != null ? url : fixed;
    }

    public static void set(String url) {
        AppGlobals.getComponent().getPrefs().edit().putString(KEY, url).commit();
    }
}
