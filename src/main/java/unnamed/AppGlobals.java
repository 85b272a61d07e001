package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.lanrovan.csw.protocols.vo.IdentificationInfo;

import de.greenrobot.event.EventBus;

/**
 * Static access to the registered application (AppContext) and the services it owns.
 * JalvotraApplication registers itself from onCreate in the main process; before that, and in
 * other processes, getComponent() returns null and the service getters throw.
 */
public final class AppGlobals {

    /** Preference key of the server base URL, settable from the debug screen. */
    private static final String KEY_WEB_SITE = "WebSite";
    /** Manifest meta-data names that may supply defaults. */
    private static final String META_WEB_SITE = "web_site";
    private static final String META_MARKET_CODE = "market_code";
    private static final String META_WECHAT_APP_ID = "wechat_app_id";

    private static volatile AppContext app;
    private static volatile String deviceId;

    private AppGlobals() {
    }

    public static void setAppComponent(AppContext component) {
        app = component;
    }

    /** The registered application, or null before registration. */
    public static AppContext getComponent() {
        return app;
    }

    public static AppContext getApplication() {
        return app;
    }

    private static AppContext app() {
        AppContext a = app;
        if (a == null) {
            throw new IllegalStateException("application not registered");
        }
        return a;
    }

    public static Context getContext() {
        return app().getContext();
    }

    public static Context getAppContext() {
        return app().getContext();
    }

    public static Context getCurrentContext() {
        return app().getContext();
    }

    public static UserProfileStore getUserProfileStore() {
        return app().getSyncManager();
    }

    public static AppModules getNetworkModule() {
        return app().getPushManager();
    }

    public static AppModules getInstance() {
        return app().getPushManager();
    }

    /** The logged-in user's session. */
    public static UserSession getUserManager() {
        AppModules modules = app().getPushManager();
        return modules == null ? null : modules.getDispatcher();
    }

    public static ApiService getAccountStore() {
        return app().getStatsTracker();
    }

    public static EventBus getEventBus() {
        return app().getEventBus();
    }

    public static EventBus getBackgroundEventBus() {
        return app().getMessageBus();
    }

    public static DatabaseController getSessionManager() {
        return app().getSessionManager();
    }

    public static DatabaseController getDatabaseHelper() {
        return app().getSessionManager();
    }

    public static DatabaseController getDatabase() {
        return app().getSessionManager();
    }

    public static DatabaseController getDataManager() {
        return app().getSessionManager();
    }

    public static JobQueue getSettings() {
        return app().getRequestQueue();
    }

    public static PreferencesWrapper getPreferences() {
        return app().getPrefs();
    }

    public static void showToast(String message) {
        app().showToast(message);
    }

    public static void setStatus(int messageId) {
        app().showToastRes(messageId);
    }

    public static void postTask(Runnable task) {
        app().runOnMainThread(task);
    }

    public static boolean isDebug() {
        AppContext a = app;
        return a != null && a.getAppConfig() != null && a.getAppConfig().debug;
    }

    /** The device id (IMEI, else serial, else a stored UUID), read once. */
    public static String getDeviceId() {
        String id = deviceId;
        if (id == null) {
            id = DeviceInfo.getDeviceId2();
            deviceId = id;
        }
        return id;
    }

    /** The device identification sent with login and activation requests. */
    public static IdentificationInfo createIdentificationInfo() {
        Context context = getContext();
        IdentificationInfo info = new IdentificationInfo();
        info.deviceId = getDeviceId();
        info.imei = NetworkUtil.getImei(context);
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifi == null ? null : wifi.getConnectionInfo();
            info.mac = wifiInfo == null ? null : wifiInfo.getMacAddress();
        } catch (RuntimeException e) {
            info.mac = null;
        }
        info.model = Build.MODEL;
        info.osVersion = Build.VERSION.RELEASE;
        info.appVersion = DeviceInfo.getVersionName();
        info.marketCode = getMarketCode();
        return info;
    }

    public static String getMarketCode() {
        return metaData(META_MARKET_CODE);
    }

    public static String getWeChatAppId() {
        return metaData(META_WECHAT_APP_ID);
    }

    /** The server base URL: the stored value, else the manifest meta-data, else empty. */
    public static String getWebSite() {
        PreferencesWrapper prefs = app().getPrefs();
        String url = prefs == null ? null : prefs.getString(KEY_WEB_SITE, null);
        return url != null ? url : metaData(META_WEB_SITE);
    }

    public static void setWebSite(String url) {
        app().getPrefs().edit().putString(KEY_WEB_SITE, url).commit();
    }

    private static String metaData(String name) {
        AppMetaData config = app().getAppConfig();
        return config == null ? "" : config.getString(name, "");
    }
}
