package unnamed;

import android.app.Activity;

import com.jalvotra.moneymgr.app.act.FeedBackActivity_;

/** Opens the app's web pages and the feedback screen. */
public final class WebNavigator {
    /** The user's coupons page, on the app's site. */
    public static final String COUPONS_URL = "/integral/couponPage/index?need_zinfo=1&lanrovanClientNav=0&need_login=1";

    private WebNavigator() {
    }

    /** A url starting with "/" is on the app's site. */
    public static void openUrl(Activity activity, String url) {
        if (activity == null || ValidationUtils.isEmpty(url)) {
            return;
        }
        UrlOpener.open(activity, url.startsWith("/") ? ApiConfig.getBaseUrl() + url : url);
    }

    public static void openFeedback(Activity activity) {
        if (activity != null) {
            activity.startActivity(DeviceInfo.createActivityIntent(activity, FeedBackActivity_.class));
        }
    }
}
