package unnamed;

import android.content.Context;

import de.greenrobot.event.EventBus;

/**
 * The application's service registry, implemented by JalvotraApplication and reached statically
 * through AppGlobals.
 */
public interface AppContext extends BaseAppContext {

    boolean isToastEnabled();

    void setToastEnabled(boolean toastEnabled);

    /** Runs the task inline on the main thread, otherwise posts it to the main looper. */
    void runOnMainThread(Runnable task);

    AppMetaData getAppConfig();

    AppModules getPushManager();

    EventBus getEventBus();

    EventBus getMessageBus();

    @Override
    PreferencesWrapper getPrefs();

    /** The integer-keyed profile store kept in the database. */
    UserProfileStore getSyncManager();

    ApiService getStatsTracker();

    DatabaseController getSessionManager();

    JobQueue getRequestQueue();

    @Override
    Context getContext();

    void showToastRes(int message);

    void showToast(String msg);

    /** Shows a long toast; unless force is set, the same text is not repeated within five minutes. */
    void showToastMessage(String message, boolean force);

    /** Reacts to date and time changes (TimeChangedReceiver). */
    default MainController getMainController() {
        return MainController.of(this);
    }
}
