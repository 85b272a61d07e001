// Stand-in for the app's own backend: the "my" tab's coins and coupons (/users/integral) and the
// invitation text (/users/invitation). Nothing in the code names these paths, so they were chosen.
package moneyserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import static moneyserver.Endpoint.Auth.REQUIRED;

/**
 * Each user's coins and coupons, and the friends who signed up through the user's invitation.
 * Answers are JSON; a refusal is an HTTP failure with X-RESULT-MESSAGE.
 */
public final class IntegralRoutes {
    private static final Map<ServerState, Map<Long, long[]>> BOOKS = new WeakHashMap<>();

    private IntegralRoutes() {
    }

    static void register(Router r) {
        r.get("/users/integral", REQUIRED, IntegralRoutes::integral);
        r.get("/users/invitation", REQUIRED, IntegralRoutes::invitation);
    }

    /** coins, coupons, invited friends of a user. */
    static synchronized long[] of(ServerState state, long uid) {
        return BOOKS.computeIfAbsent(state, s -> new HashMap<>()).computeIfAbsent(uid, u -> new long[3]);
    }

    static Object integral(Call call, Void q) {
        long[] b = of(call.state, call.user.uid);
        JsonObject out = new JsonObject();
        synchronized (b) {
            out.addProperty("totalConinNum", b[0]);
            out.addProperty("totalCardNum", b[1]);
        }
        return json(out);
    }

    static Object invitation(Call call, Void q) {
        long[] b = of(call.state, call.user.uid);
        long invited;
        synchronized (b) {
            invited = b[2];
        }
        JsonObject out = new JsonObject();
        out.addProperty("title", "邀请好友");
        out.addProperty("copywriting", "已邀请" + invited + "位好友");
        out.addProperty("url", "http://" + call.request.header("Host") + "/invite?uid=" + call.user.uid);
        return json(out);
    }

    private static Reply json(JsonObject out) {
        return new Reply(200, out.toString().getBytes(StandardCharsets.UTF_8))
                .header("Content-Type", "application/json; charset=utf-8");
    }

    // ---- hooks

    /** Adds coins and coupons to a user's account. */
    public static void grant(ServerState state, long uid, long coins, long coupons) {
        long[] b = of(state, uid);
        synchronized (b) {
            b[0] += coins;
            b[1] += coupons;
        }
    }

    /** Records a friend who signed up through the user's invitation. */
    public static void invited(ServerState state, long uid) {
        long[] b = of(state, uid);
        synchronized (b) {
            b[2]++;
        }
    }
}
