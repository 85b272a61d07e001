package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.jalvotra.moneymgr.app.act.LoginActivity_;

/** The web container's toasts, link kinds and the app's log-in screen. */
public class Notifier {
    public static void showToast(int resId) {
        Toast.makeText(AppGlobals.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String text) {
        if (!StringHelper.isEmpty(text)) {
            Toast.makeText(AppGlobals.getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isWebUri(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public static void startLogin(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, LoginActivity_.class));
        }
    }
}
