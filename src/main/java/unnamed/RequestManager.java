package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lanrovan.lib.wacvolley.VolleyTools;

import org.json.JSONObject;

/** The web container's server calls: the server's clock (/servertime); the device's clock when the server cannot answer. */
public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void requestServerTime(final Response.Listener<Long> listener) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, AppGlobals.getWebSite() + "/servertime", (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    public void onResponse(JSONObject response) {
                        listener.onResponse(response.optLong("time", System.currentTimeMillis()));
                    }
                }, new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        listener.onResponse(System.currentTimeMillis());
                    }
                });
        request.setShouldCache(false);
        VolleyTools.getDefaultRequestQueue().add(request);
    }
}
