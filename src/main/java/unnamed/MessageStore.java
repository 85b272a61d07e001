package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The message center's messages kept on the device (preferences "lr_messages", key "messages": a
 * JSON array of {"id","title","content","url","type","read","time"}, oldest first), as the
 * message center's Neutron service stores them.
 */
public final class MessageStore {

    private MessageStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("lr_messages", Context.MODE_PRIVATE);
    }

    public static JSONArray read(Context context) {
        try {
            return new JSONArray(prefs(context).getString("messages", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public static int unreadCount(Context context) {
        JSONArray all = read(context);
        int unread = 0;
        for (int i = 0; i < all.length(); i++) {
            JSONObject m = all.optJSONObject(i);
            if (m != null && !m.optBoolean("read")) {
                unread++;
            }
        }
        return unread;
    }

    /** The newest unread message of a type, or null. */
    public static JSONObject newestUnread(Context context, String type) {
        JSONArray all = read(context);
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject m = all.optJSONObject(i);
            if (m != null && type.equals(m.optString("type")) && !m.optBoolean("read")) {
                return m;
            }
        }
        return null;
    }

    public static void markAllRead(Context context) {
        JSONArray all = read(context);
        try {
            for (int i = 0; i < all.length(); i++) {
                all.getJSONObject(i).put("read", true);
            }
        } catch (JSONException e) {
            return;
        }
        prefs(context).edit().putString("messages", all.toString()).apply();
    }
}
