package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Decides when the dashboard opens the rate-us prompt. CallPraiseActivity stores the time it was
 * last shown under "CallPralseDateTime".
 */
public final class PraiseHelper {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    /** Days after install before the first prompt. */
    private static final long FIRST_DELAY = 7 * DAY_MILLIS;
    /** Days between two prompts. */
    private static final long REPEAT_DELAY = 30 * DAY_MILLIS;

    private PraiseHelper() {
    }

    public static boolean shouldShowPraise() {
        AppContext app = AppGlobals.getComponent();
        if (app == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        long lastShown = app.getPrefs().getLong("CallPralseDateTime", 0L);
        if (lastShown > 0) {
            return now - lastShown >= REPEAT_DELAY;
        }
        Context context = app.getContext();
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            return now - installed >= FIRST_DELAY;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
