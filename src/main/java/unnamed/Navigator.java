package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

/**
 * Runs Neutron links (nt://module/method?query) through the route table NeutronManages, which the
 * Neutron SDK looks up by name: the route key is "module_method_&lt;id&gt;_&lt;version&gt;" and the highest
 * version wins. An Intent a route answers is started from the invocation's activity (for a result
 * when it carries a request code). Other links go to the system as a VIEW intent.
 */
public class Navigator {
    static final String ROUTE_TABLE = "com.lanrovan.android.neutron.NeutronManages";
    private static final Navigator INSTANCE = new Navigator();
    private Map<?, ?> routes;

    public static Navigator getInstance() {
        return INSTANCE;
    }

    /** Opens a link from an activity; answers what the route answered (null when nothing handled it). */
    public static Object navigate(Activity activity, String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        if (url.startsWith("nt://")) {
            NeutronInvocation invocation = NeutronInvocationFactory.getInstance().create(url);
            invocation.setActivity(activity);
            return getInstance().navigate(invocation);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return null;
        }
        activity.startActivity(intent);
        return intent;
    }

    /** Runs the route the invocation names; null when no route has that name. */
    public Object navigate(NeutronInvocation invocation) {
        NeutronAction action = find(invocation.getRouteName());
        if (action == null) {
            Logger.warn("Navigator", "no route for " + invocation.getUri());
            return null;
        }
        Object result = action.execute(invocation);
        Activity activity = invocation.getActivity();
        if (result instanceof Intent && activity != null) {
            Intent intent = (Intent) result;
            if (invocation.getRequestCode() > 0) {
                activity.startActivityForResult(intent, invocation.getRequestCode(), invocation.getOptions());
            } else {
                activity.startActivity(intent, invocation.getOptions());
            }
        }
        return result;
    }

    NeutronAction find(String routeName) {
        String prefix = routeName + "_";
        NeutronAction best = null;
        int bestVersion = -1;
        for (Map.Entry<?, ?> e : routes().entrySet()) {
            String key = String.valueOf(e.getKey());
            if (key.startsWith(prefix) && key.indexOf('_', prefix.length()) > 0) {
                int version = Integer.parseInt(key.substring(key.lastIndexOf('_') + 1));
                if (version > bestVersion) {
                    bestVersion = version;
                    best = (NeutronAction) e.getValue();
                }
            }
        }
        return best;
    }

    private synchronized Map<?, ?> routes() {
        if (routes == null) {
            try {
                Object table = Class.forName(ROUTE_TABLE).newInstance();
                routes = (Map<?, ?>) table.getClass().getField("proxyMap").get(table);
            } catch (ReflectiveOperationException e) {
                Logger.warn("Navigator", "no route table: " + e);
                return java.util.Collections.emptyMap();
            }
        }
        return routes;
    }
}
