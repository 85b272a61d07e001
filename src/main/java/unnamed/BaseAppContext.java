package unnamed;

import android.content.Context;

/**
 * The narrow view of the application that RemoteApiClient and DeviceInfo need: the Android
 * context and the app's SharedPreferences wrapper.
 */
public interface BaseAppContext {

    Context getContext();

    PreferencesWrapper getPrefs();
}
