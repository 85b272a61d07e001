package unnamed;

import android.os.Bundle;

/** The parameters a Neutron service reads: the link's query and extras by name, and the body (the payload). */
public class NeutronRequest {
    private final Bundle params;
    private final String body;
    private final String url;

    public NeutronRequest(Bundle params, String body, String url) {
        this.params = params == null ? new Bundle() : params;
        this.body = body;
        this.url = url;
    }

    /** The link the route was called with (null when made without one). */
    public String getUrl() {
        return url;
    }

    /** The value of a query parameter or extra as text; null when absent. */
    public String getParam(String name) {
        Object value = params.get(name);
        return value == null ? null : String.valueOf(value);
    }

    public String getBody() {
        return body;
    }
}
