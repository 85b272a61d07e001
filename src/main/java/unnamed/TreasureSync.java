package unnamed;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lanrovan.lib.wacvolley.VolleyTools;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the chest's tools and banners from /treasure/list on the app's server. New data tells the
 * handler 10001 (reload everything); a failure tells it 10002 (show what there is).
 */
public class TreasureSync {
    public static final int MSG_REFRESH = 10001;
    public static final int MSG_FAILED = 10002;

    public static void syncTreasures(Handler handler) {
        sync("treasure", handler);
    }

    public static void syncBanners(Handler handler) {
        sync("banner", handler);
    }

    private static void sync(final String kind, final Handler handler) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, AppGlobals.getWebSite() + "/treasure/list?kind=" + kind, (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    public void onResponse(JSONObject response) {
                        JSONArray items = response.optJSONArray("items");
                        if (items == null) {
                            handler.sendEmptyMessage(MSG_FAILED);
                            return;
                        }
                        if ("treasure".equals(kind)) {
                            TreasureData.Treasure.set(items);
                        } else {
                            TreasureData.Banner.set(items);
                        }
                        handler.sendEmptyMessage(MSG_REFRESH);
                    }
                }, new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        handler.sendEmptyMessage(MSG_FAILED);
                    }
                });
        request.setShouldCache(false);
        VolleyTools.getDefaultRequestQueue().add(request);
    }
}
