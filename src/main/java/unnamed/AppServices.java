package unnamed;

import android.content.Context;

import de.greenrobot.event.EventBus;

/**
 * The app services a fragment hands to its content (BaseEventFragment reaches them through
 * AppGlobals), plus toasts shown through the hosting activity.
 */
public interface AppServices {

    EventBus getEventBus();

    EventBus getBackgroundEventBus();

    PreferencesWrapper getPreferences();

    UserProfileStore getUserProfileStore();

    ApiService getApiService();

    DatabaseController getDatabaseController();

    JobQueue getJobQueue();

    Context getAppContext();

    void showToast(int messageId);

    void showToast(String message);

    void showToast(String message, boolean flag);

    AppModules getAppModules();

    /** The privacy calls, on the app's remote client. */
    static PrivacyService getPrivacyService() {
        return new PrivacyService((RemoteApiClient) AppGlobals.getAccountStore());
    }

    /** The app event bus (main-thread events of the screens). */
    static EventBus getAppEventBus() {
        return AppGlobals.getEventBus();
    }

    /** Data-change events go on the same bus as the app's. */
    static EventBus getDataEventBus() {
        return AppGlobals.getEventBus();
    }

    static PreferencesWrapper getAppProfile() {
        return AppGlobals.getPreferences();
    }

    static UserProfileStore getUserProfile() {
        return AppGlobals.getUserProfileStore();
    }

    static DatabaseController getDatabaseClient() {
        return AppGlobals.getDatabase();
    }

    static RemoteClient getRemoteClient() {
        return RemoteClient.INSTANCE;
    }

    static ControlCenter getControlCenter() {
        return ControlCenter.INSTANCE;
    }

    static LoginManager getLoginManager() {
        return LoginManager.INSTANCE;
    }

    static AppInfo getAppInfo() {
        return AppInfo.getInstance();
    }

    /** Shows a finished request's message (an error the server or network gave), if there is one. */
    static void release(String message) {
        if (message != null) {
            AppGlobals.showToast(message);
        }
    }

    /** What the newer tabs reload: badges, accounts, import entries. */
    static DataCenter getDataCenter() {
        return DataCenter.INSTANCE;
    }

    /** Keeps an answer of the server on the device (JSON in the app's files, under its class name). */
    static void cacheResult(Object result) {
        if (result != null) {
            CacheUtils.saveList(java.util.Collections.singletonList(result), "cache_" + result.getClass().getSimpleName());
        }
    }

    /** The application (its resources and strings). */
    static android.content.Context getApplication() {
        return AppGlobals.getContext();
    }

    /** The app's services as the account rows read them. */
    static Holder getServices() {
        return Holder.INSTANCE;
    }

    final class Holder {
        static final Holder INSTANCE = new Holder();

        public ControlCenter getControlCenter() {
            return ControlCenter.INSTANCE;
        }
    }

    /** The signed-in user's session data (badge counts). */
    static LoginManager userSession() {
        return LoginManager.INSTANCE;
    }
}
