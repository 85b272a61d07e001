package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.jalvotra.moneymgr.app.act.LoginActivity_;

/** Login and avatar helpers of the "my" tab. */
public final class LoginHelper {

    private LoginHelper() {
    }

    public interface AvatarCallback {
        void onAvatarUrl(String url);
    }

    public static void startLogin(Activity activity) {
        if (activity != null) {
            activity.startActivity(DeviceInfo.createActivityIntent(activity, LoginActivity_.class));
        }
    }

    /** The app keeps no avatar address for a user, so the callback gets null (the default picture). */
    public static void fetchAvatarUrl(Activity activity, AvatarCallback callback) {
        callback.onAvatarUrl(null);
    }

    public static void loadAvatar(ImageView view, String url, Context context) {
        if (view != null && context != null) {
            ImageUtils.loadImage(view, url, context);
        }
    }
}
