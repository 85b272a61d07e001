package unnamed;

import android.content.Context;

import de.greenrobot.event.EventBus;

/** What a newer fragment offers its content: the app's services and its host's toasts. */
public interface AppEnvironment {
    ParentContainer getParentContainer();

    EventBus getDataEventBus();

    EventBus getAppEventBus();

    PreferencesWrapper getAppProfile();

    UserProfileStore getUserProfile();

    RemoteClient getRemoteClient();

    DatabaseController getDatabaseClient();

    JobQueue getJobActuator();

    ControlCenter getControlCenter();

    Context getContext();

    void showToast(int id);

    void showToast(String message);

    void showToast(int message, boolean longDuration);

    void showToast(String message, boolean longDuration);
}
