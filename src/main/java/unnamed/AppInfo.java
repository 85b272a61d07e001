package unnamed;

import android.content.Context;

/**
 * The application as the bundled libraries see it (VolleyTools takes its context from here).
 */
public final class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();

    private AppInfo() {
    }

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    /** The application context (the application must have started). */
    public Context getContext() {
        return AppGlobals.getContext();
    }
}
