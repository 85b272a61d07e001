// Stand-in for the app's own backend: what the web container asks of the site (/servertime,
// /upload/picture).
package moneyserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import static moneyserver.Endpoint.Auth.NONE;
import static moneyserver.Endpoint.Auth.OPTIONAL;

/**
 * /servertime answers the server's clock ({"time": ms}), which signed page loads use. A page's
 * picture upload (POST /upload/picture, the JPEG as the body, a signed-in user only) is kept as a
 * file the server serves at the answered url ({"url", "size"}); an empty body is refused.
 */
final class WebContainerRoutes {
    private static int nextPicture;

    private WebContainerRoutes() {
    }

    static void register(Router r) {
        r.get("/servertime", NONE, (call, q) -> json("time", System.currentTimeMillis(), null, null));
        r.post("/upload/picture", Void.class, OPTIONAL, WebContainerRoutes::upload);
    }

    static Reply upload(Call call, Void q) {
        if (call.user == null) {
            return refuse(409, "Please log in first.");
        }
        if (call.body.length == 0) {
            return refuse(400, "No picture was sent.");
        }
        String path;
        synchronized (WebContainerRoutes.class) {
            path = "/upload/picture/" + call.user.uid + "-" + (++nextPicture) + ".jpg";
        }
        call.state.putFile(path, call.body);
        return json("url", path, "size", call.body.length);
    }

    private static Reply json(String k1, Object v1, String k2, Object v2) {
        JsonObject out = new JsonObject();
        add(out, k1, v1);
        if (k2 != null) {
            add(out, k2, v2);
        }
        return new Reply(200, out.toString().getBytes(StandardCharsets.UTF_8)).header("Content-Type", "application/json; charset=utf-8");
    }

    private static void add(JsonObject out, String k, Object v) {
        if (v instanceof Number) {
            out.addProperty(k, (Number) v);
        } else {
            out.addProperty(k, String.valueOf(v));
        }
    }

    private static Reply refuse(int status, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("message", message);
        return new Reply(status, out.toString().getBytes(StandardCharsets.UTF_8)).header("X-RESULT-MESSAGE", message);
    }
}
