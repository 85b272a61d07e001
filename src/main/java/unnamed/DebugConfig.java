package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Switches the app's debug output (Logger) on or off.
 */
public final class DebugConfig {

    private DebugConfig() {
    }

    /** Starts from the debuggable flag of the installed app. */
    public static void init(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        setDebugEnabled(info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    public static void setDebugEnabled(boolean enabled) {
        Logger.setEnabled(enabled);
    }
}
