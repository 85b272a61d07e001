package unnamed;

import android.app.Activity;

/** Closes a screen with the SDK's slide-out. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void finishWithAnimation(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(0, android.R.anim.slide_out_right);
    }
}
