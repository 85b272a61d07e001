package unnamed;

import android.content.Context;

import com.soltabex.share.IAuthInfo;

import java.util.ArrayList;

/** Hands app links from the bundled modules to the app's URL router. */
public class ShareService {

    public static int handleNotification(Context context, String url, Object extra) {
        return UrlRouter.route(context, url, extra);
    }

    /** What a module's get:// request answers. */
    public static class Result {
        public final Object result;

        Result(Object result) {
            this.result = result;
        }
    }

    /** get://AuthInfoList: the third-party accounts the app holds for sharing (none are set up in this app). */
    public static Result request(Context context, String url, Object extra) {
        if ("get://AuthInfoList".equals(url)) {
            return new Result(new ArrayList<IAuthInfo>());
        }
        return new Result(null);
    }
}
