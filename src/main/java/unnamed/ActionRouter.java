package unnamed;

import android.content.Context;
import android.os.Bundle;

/** Opens a module's action link through the app's link routes; answers whether a route took it. */
public final class ActionRouter {
    private ActionRouter() {
    }

    public static boolean open(Context context, String url, Bundle extras) {
        return context != null && UrlRouter.route(context, url, extras) == 0;
    }
}
