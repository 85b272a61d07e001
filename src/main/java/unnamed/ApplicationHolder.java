package unnamed;

import android.app.Application;

/** Keeps the application for modules that start without a context of their own. */
public class ApplicationHolder {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application get() {
        return application;
    }
}
