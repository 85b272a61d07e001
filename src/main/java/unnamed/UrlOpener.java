package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalvotra.moneymgr.app.act.WebActivity_;

/**
 * Opens a web page in the app's own web screen (WebActivity_, which reads the address from the
 * extra "PushOpenUrl").
 */
public final class UrlOpener {

    private UrlOpener() {
    }

    public static void open(Context context, String url) {
        Intent intent = DeviceInfo.createActivityIntent(context, WebActivity_.class);
        intent.putExtra("PushOpenUrl", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
