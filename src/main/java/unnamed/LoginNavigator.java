package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.jalvotra.moneymgr.app.act.LoginActivity_;

/** Sends a logged-out user of the assets screens to the app's log-in screen. */
public final class LoginNavigator {
    private LoginNavigator() {
    }

    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity_.class));
    }

    public static void goToLogin(Activity activity) {
        navigate(activity);
    }

    public static void start(Activity activity) {
        navigate(activity);
    }
}
