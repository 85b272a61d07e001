package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The treasure chest's entries as last read from the server: its tools and its banners (kept in memory). */
public class TreasureData {
    /** One entry: id, title, icon and link, whether it is on and marked new. */
    public static class Entry {
        public final long id;
        public final String title;
        public final String icon;
        public final String url;
        private final boolean enabled;
        public final boolean isNew;

        Entry(JSONObject json) {
            id = json.optLong("id");
            title = json.optString("title");
            icon = json.optString("icon", null);
            url = json.optString("url", null);
            enabled = json.optBoolean("enabled");
            isNew = json.optBoolean("isNew");
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static class Treasure extends Entry {
        private static List<Treasure> all;

        Treasure(JSONObject json) {
            super(json);
        }

        public static synchronized List<Treasure> getAll() {
            return all;
        }

        public static synchronized boolean hasData() {
            return all != null && !all.isEmpty();
        }

        public static synchronized void clearCache() {
            all = null;
        }

        static synchronized void set(JSONArray items) {
            all = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                all.add(new Treasure(items.optJSONObject(i)));
            }
        }
    }

    public static class Banner extends Entry {
        private static List<Banner> all;

        Banner(JSONObject json) {
            super(json);
        }

        public static synchronized List<Banner> getAll() {
            return all;
        }

        public static synchronized boolean hasData() {
            return all != null && !all.isEmpty();
        }

        public static synchronized void clearCache() {
            all = null;
        }

        static synchronized void set(JSONArray items) {
            all = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                all.add(new Banner(items.optJSONObject(i)));
            }
        }
    }
}
