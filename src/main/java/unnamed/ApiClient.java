package unnamed;

import android.content.Context;

/**
 * Entry points of the fund SDK's server side: the transfer channel, the fund API's base URL and
 * the page-bundle update manager.
 */
public class ApiClient {

    /** Preference key of the fund API's base URL, settable for tests and test servers. */
    private static final String KEY_BASE_URL = "FundWebSite";
    /** Manifest meta-data name that may supply the default. */
    private static final String META_BASE_URL = "fund_web_site";

    private static TransferApi instance;
    private static UpdateManager updateManager;

    private ApiClient() {
    }

    public static synchronized TransferApi getInstance() {
        if (instance == null) {
            instance = new TransferClient();
        }
        return instance;
    }

    public static synchronized UpdateManager getUpdateManager() {
        if (updateManager == null) {
            updateManager = new UpdateManager();
        }
        return updateManager;
    }

    /** The stored base URL, else the manifest meta-data, else the app's own; without a trailing slash. */
    public static String getBaseUrl() {
        Context context = FinancesSdk.getContext();
        if (context == null) {
            return "";
        }
        String url = new PreferencesWrapper(context).getString(KEY_BASE_URL, null);
        if (url == null) {
            url = new AppMetaData(context).getString(META_BASE_URL, AppGlobals.getWebSite());
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static void setBaseUrl(String url) {
        new PreferencesWrapper(FinancesSdk.getContext()).edit().putString(KEY_BASE_URL, url).commit();
    }
}
