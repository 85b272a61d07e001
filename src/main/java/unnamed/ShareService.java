package unnamed;

import android.content.Context;

/** Hands app links from the bundled modules to the app's URL router. */
public class ShareService {

    public static int handleNotification(Context context, String url, Object extra) {
        return UrlRouter.route(context, url, extra);
    }
}
