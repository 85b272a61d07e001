package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

/**
 * One call of a Neutron route: the nt://module/method link, the activity it starts from, the
 * callback for the answer, a payload (the request body), extras, start options and a request code.
 */
public class NeutronInvocation {
    private final Uri uri;
    private Activity activity;
    private NeutronCallback callback;
    private Object payload;
    private Bundle extras;
    private Bundle options;
    private int requestCode;

    public NeutronInvocation(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /** The route key's prefix: "module_method" of nt://module/method. */
    public String getRouteName() {
        String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("^/+|/+$", "");
        return uri.getHost() + "_" + path;
    }

    /** Sets the activity the route starts from. */
    public NeutronInvocation start(Activity activity) {
        this.activity = activity;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public NeutronCallback getCallback() {
        return callback;
    }

    public void setCallback(NeutronCallback callback) {
        this.callback = callback;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getOptions() {
        return options;
    }

    public void setOptions(Bundle options) {
        this.options = options;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public Query getQuery() {
        return new Query(uri);
    }

    /** What the service reads: the extras with the link's query over them, and the payload as the body. */
    public NeutronRequest getRequest() {
        Bundle params = new Bundle();
        if (extras != null) {
            params.putAll(extras);
        }
        params.putAll(getQuery().toBundle());
        return new NeutronRequest(params, payload == null ? null : String.valueOf(payload), uri.toString());
    }

    /** The link's query parameters. */
    public static class Query {
        private final Uri uri;

        Query(Uri uri) {
            this.uri = uri;
        }

        public String getString(String name, String defaultValue) {
            String value = uri.isHierarchical() ? uri.getQueryParameter(name) : null;
            return value == null ? defaultValue : value;
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            if (uri.isHierarchical()) {
                for (String name : uri.getQueryParameterNames()) {
                    bundle.putString(name, uri.getQueryParameter(name));
                }
            }
            return bundle;
        }
    }
}
