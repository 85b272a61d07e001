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
}
