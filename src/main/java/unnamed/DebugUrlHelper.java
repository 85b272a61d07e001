package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * Stores the server addresses edited on the debug URL screen (keys as in AppInfo.getDebugUrls()).
 */
public final class DebugUrlHelper {
    /** The app's base URL (AppGlobals.setWebSite). */
    public static final String KEY_WEB_SITE = "WebSite";
    /** The fund channel's base URL (ApiClient.setBaseUrl). */
    public static final String KEY_FUND_WEB_SITE = "FundWebSite";

    private DebugUrlHelper() {
    }

    public static void saveUrls(Context context, Map<String, String> urls) {
        String webSite = urls.get(KEY_WEB_SITE);
        if (webSite != null) {
            AppGlobals.setWebSite(webSite.trim());
        }
        String fundWebSite = urls.get(KEY_FUND_WEB_SITE);
        if (fundWebSite != null) {
            ApiClient.setBaseUrl(fundWebSite.trim());
        }
    }
}
