// Stand-in for the app's own backend: the treasure chest's entries (/treasure/list).
package moneyserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static moneyserver.Endpoint.Auth.NONE;

/**
 * The chest's tools (kind "treasure") and banners (kind "banner") the operator set up, in the order
 * added, as JSON {"items":[{id,title,icon,url,enabled,isNew}]}; /treasure/list?kind=... answers one
 * kind. An unknown kind is refused.
 */
public final class TreasureRoutes {
    private static final Map<ServerState, List<JsonObject>> ENTRIES = new WeakHashMap<>();

    private TreasureRoutes() {
    }

    static void register(Router r) {
        r.get("/treasure/list", NONE, TreasureRoutes::list);
    }

    /** Adds an entry (the operator's and tests' hook); returns its id. */
    public static long addEntry(ServerState state, String kind, String title, String icon, String url, boolean enabled, boolean isNew) {
        synchronized (state) {
            List<JsonObject> all = ENTRIES.computeIfAbsent(state, s -> new ArrayList<>());
            JsonObject e = new JsonObject();
            e.addProperty("id", all.size() + 1);
            e.addProperty("kind", kind);
            e.addProperty("title", title);
            e.addProperty("icon", icon);
            e.addProperty("url", url);
            e.addProperty("enabled", enabled);
            e.addProperty("isNew", isNew);
            all.add(e);
            return all.size();
        }
    }

    static Reply list(Call call, Void q) {
        String kind = "";
        for (String pair : call.request.query.split("&")) {
            if (pair.startsWith("kind=")) {
                kind = pair.substring(5);
            }
        }
        if (!"treasure".equals(kind) && !"banner".equals(kind)) {
            return new Reply(400, "{}".getBytes(StandardCharsets.UTF_8)).header("X-RESULT-MESSAGE", "kind is treasure or banner");
        }
        JsonArray items = new JsonArray();
        synchronized (call.state) {
            for (JsonObject e : ENTRIES.getOrDefault(call.state, new ArrayList<>())) {
                if (kind.equals(e.get("kind").getAsString())) {
                    items.add(e.deepCopy());
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("items", items);
        return new Reply(200, out.toString().getBytes(StandardCharsets.UTF_8)).header("Content-Type", "application/json; charset=utf-8");
    }
}
