package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The log-in SDK's user: the signed-in one (kept in the "lr_user" preferences), the last one that
 * signed in (kept after log-out) and the remembered accounts, newest first, each with its token.
 */
public class WacUserManager {
    private static final WacUserManager INSTANCE = new WacUserManager();
    private final List<AvatarListener> avatarListeners = new ArrayList<>();
    private WacUserInfo user;
    private boolean loaded;

    public static WacUserManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppGlobals.getContext().getSharedPreferences("lr_user", Context.MODE_PRIVATE);
    }

    public synchronized WacUserInfo getUserInfo() {
        if (!loaded) {
            loaded = true;
            user = read("current");
        }
        return user;
    }

    public boolean isLoggedIn() {
        return getUserInfo() != null;
    }

    /** The token the signed-in user's calls carry; null when signed out. */
    public String getSessionKey() {
        WacUserInfo u = getUserInfo();
        return u == null ? null : u.getToken();
    }

    /** The user that signed in last, even after a log-out; null if none ever did. */
    public WacUserInfo getLastUserInfo() {
        return read("last");
    }

    /** Signs the user in and remembers the account (replacing an older entry of the same name). */
    public synchronized void onLogin(WacUserInfo info) {
        user = info;
        loaded = true;
        List<LrAccountResp> history = getHistoryAccounts();
        JSONArray out = new JSONArray();
        out.put(account(info));
        for (LrAccountResp a : history) {
            if (a.username != null && !a.username.equals(info.getAccount())) {
                out.put(account(a));
            }
        }
        prefs().edit().putString("current", info.toJson().toString()).putString("last", info.toJson().toString())
                .putString("history", out.toString()).apply();
    }

    /** Keeps the signed-in user's changed fields. */
    public synchronized void save() {
        if (user != null) {
            prefs().edit().putString("current", user.toJson().toString()).apply();
        }
    }

    public synchronized void logout() {
        user = null;
        loaded = true;
        prefs().edit().remove("current").apply();
    }

    public List<LrAccountResp> getHistoryAccounts() {
        List<LrAccountResp> list = new ArrayList<>();
        try {
            JSONArray a = new JSONArray(prefs().getString("history", "[]"));
            for (int i = 0; i < a.length(); i++) {
                LrAccountResp r = new LrAccountResp();
                r.parseJson(a.optJSONObject(i));
                list.add(r);
            }
        } catch (JSONException e) {
            // a damaged list reads as empty
        }
        return list;
    }

    public synchronized void addAvatarListener(AvatarListener listener) {
        avatarListeners.add(listener);
    }

    private WacUserInfo read(String key) {
        String json = prefs().getString(key, null);
        try {
            return json == null ? null : WacUserInfo.fromJson(new JSONObject(json), null);
        } catch (JSONException e) {
            return null;
        }
    }

    private static JSONObject account(WacUserInfo u) {
        LrAccountResp a = new LrAccountResp();
        a.username = u.getAccount();
        a.nickName = u.getNickName();
        a.token = u.getToken();
        return account(a);
    }

    private static JSONObject account(LrAccountResp a) {
        try {
            return new JSONObject().put("username", a.username).put("nickName", a.nickName).put("token", a.token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
