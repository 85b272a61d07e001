package unnamed;

import android.content.Context;

/**
 * Static hooks of the bundled finances SDK. The host app installs its listener, logger, action
 * tracker and app-info provider at start (JalvotraApplication); SDKInitializer gives it the
 * application context.
 */
public final class FinancesSdk {

    private static volatile Context context;
    private static volatile StringListener toaster;
    private static volatile FinancesSdkLogger logger;
    private static volatile StatusListener actionTracker;
    private static volatile AppInfoSource appInfo;

    private FinancesSdk() {
    }

    static void setContext(Context appContext) {
        context = appContext;
    }

    /** The application context; falls back to the registered application. */
    public static Context getContext() {
        Context c = context;
        return c != null ? c : AppGlobals.getContext();
    }

    public static boolean isDebug() {
        return AppGlobals.isDebug();
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static void setStringListener(StringListener listener) {
        toaster = listener;
    }

    /** Shows SDK messages to the user. */
    public static StringListener getToaster() {
        return toaster;
    }

    public static void setLogger(FinancesSdkLogger log) {
        logger = log;
    }

    public static FinancesSdkLogger getLogger() {
        return logger;
    }

    public static void setActionTracker(StatusListener tracker) {
        actionTracker = tracker;
    }

    /** Records the SDK's user actions. */
    public static StatusListener getStatistics() {
        return actionTracker;
    }

    public static void setAppInfoProvider(AppInfoSource provider) {
        appInfo = provider;
    }

    public static AppInfoSource getConfig() {
        return appInfo;
    }

    public static AppInfoSource getUserInfo() {
        return appInfo;
    }

    public static AppInfoSource getAccount() {
        return appInfo;
    }

    public static AppInfoSource getSession() {
        return appInfo;
    }

    /** A new, empty fund container. */
    public static FragmentContainerFragment create() {
        return new FragmentContainerFragment();
    }

    /** A new fund container that opens the given page. */
    public static FragmentContainerFragment newFundFragment(FundRequestMapper target) {
        FragmentContainerFragment fragment = new FragmentContainerFragment();
        fragment.openPage(target);
        return fragment;
    }

    /** Asks the SDK server for the products recommended for a risk level. */
    public static RequestControl query(String riskLevel, ProductDetailCallback callback) {
        return ApiClient.getInstance().findRecommendedByRisk(riskLevel, callback);
    }

    /** Forgets the SDK's per-user data, on logout. */
    public static void clearAll() {
        Context c = getContext();
        if (c != null) {
            new ProfilePreferences(c).edit().clear().commit();
        }
    }
}
