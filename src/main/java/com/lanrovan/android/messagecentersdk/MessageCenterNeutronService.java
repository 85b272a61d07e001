package com.lanrovan.android.messagecentersdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lanrovan.android.neutron.annotation.Target;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import unnamed.JsonResultBuilder;
import unnamed.NeutronCallback;
import unnamed.NeutronRequest;

/**
 * The message center's routes over the messages kept on the device ("lr_messages" preferences):
 * add-message stores one (body {"title","content","url","type"}), newmsgcount counts the unread,
 * promotion answers the newest unread "news" message, showmessages opens the center and marks all
 * read.
 */
public class MessageCenterNeutronService {
    @Target("sdk-message_add-message_1490876295830_1")
    public void addMessage(Activity activity, NeutronRequest params, NeutronCallback callback) {
        JSONObject message;
        try {
            message = new JSONObject(params == null || params.getBody() == null ? "" : params.getBody());
        } catch (JSONException e) {
            error(callback, "parameter parse:" + (params == null ? null : params.getBody()) + " to JSONObject error");
            return;
        }
        if (message.optString("title").isEmpty() && message.optString("content").isEmpty()) {
            error(callback, "parameter title and content are empty");
            return;
        }
        JSONArray all = read(activity);
        try {
            message.put("id", all.length() + 1).put("read", false).put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        all.put(message);
        write(activity, all);
        if (callback != null) {
            callback.onDone(new JsonResultBuilder().put("status", "success").put("id", all.length()).build());
        }
    }

    @Target("sdk-message_newmsgcount_1478262201989_1")
    public void MCTexecute(Activity activity, NeutronRequest params, NeutronCallback callback) {
        int unread = 0;
        JSONArray all = read(activity);
        for (int i = 0; i < all.length(); i++) {
            if (!all.optJSONObject(i).optBoolean("read")) {
                unread++;
            }
        }
        if (callback != null) {
            callback.onDone(new JsonResultBuilder().put("status", "success").put("count", unread).build());
        }
    }

    @Target("sdk-message_promotion_1478490902941_1")
    public void MPTexecute(Activity activity, NeutronRequest params, NeutronCallback callback) {
        JSONArray all = read(activity);
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject m = all.optJSONObject(i);
            if ("news".equals(m.optString("type")) && !m.optBoolean("read")) {
                if (callback != null) {
                    callback.onDone(m.toString());
                }
                return;
            }
        }
        error(callback, "no promotion");
    }

    @Target("sdk-message_showmessages_1478176388363_1")
    public Intent openMessageCenterAct(Activity activity, NeutronRequest params, NeutronCallback callback) {
        if (activity == null) {
            error(callback, "parameter activity is null");
            return null;
        }
        JSONArray all = read(activity);
        for (int i = 0; i < all.length(); i++) {
            try {
                all.optJSONObject(i).put("read", true);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        write(activity, all);
        ArrayList<MessageCenterActivity.TabData> tabs = new ArrayList<>();
        tabs.add(new MessageCenterActivity.TabData("system", "系统通知"));
        tabs.add(new MessageCenterActivity.TabData("news", "推荐活动"));
        Intent intent = new Intent(activity, MessageCenterActivity.class);
        intent.putExtra("tab_data", tabs);
        return intent;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("lr_messages", Context.MODE_PRIVATE);
    }

    private static JSONArray read(Context context) {
        try {
            return new JSONArray(prefs(context).getString("messages", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static void write(Context context, JSONArray all) {
        prefs(context).edit().putString("messages", all.toString()).apply();
    }

    private static void error(NeutronCallback callback, String message) {
        if (callback != null) {
            callback.onError(new Error(message));
        }
    }
}
