package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/** Makes Neutron invocations and opens routes that answer a page (a fragment). */
public class Router {
    private static final Router INSTANCE = new Router();

    public static Router getInstance() {
        return INSTANCE;
    }

    public NeutronInvocation createInvocation(String url) {
        return NeutronInvocationFactory.getInstance().create(url);
    }

    /** Runs the link's route with the given extras and callback; the fragment it answers, else null. */
    public static Fragment openUrl(String url, Bundle extras, Activity activity, NeutronCallback callback) {
        NeutronInvocation invocation = getInstance().createInvocation(url);
        invocation.setActivity(activity);
        invocation.setExtras(extras);
        invocation.setCallback(callback);
        Object result = Navigator.getInstance().navigate(invocation);
        return result instanceof Fragment ? (Fragment) result : null;
    }

    /** Runs the route the link names; its answer, or null when no route answered. */
    public static RouteResult open(android.content.Context context, String url, Bundle extras) {
        NeutronInvocation invocation = getInstance().createInvocation(url);
        if (context instanceof Activity) {
            invocation.setActivity((Activity) context);
        }
        invocation.setExtras(extras);
        Object result = Navigator.getInstance().navigate(invocation);
        return result == null ? null : new RouteResult(result);
    }
}
