package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The log-in SDK's signed-in user, as the server described it at log-in. */
public class WacUserInfo {
    private String account;
    private String nickName;
    private String mobNum;
    private String email;
    private String uid;
    private long userId;
    private boolean activateEmail;
    private boolean activateSMS;
    private String avatarUrl;
    private String token;
    /** "password" or "token" (a remembered account). */
    public String lastLoginMethod;

    /** From the server's account object ({username, nickName, uid, userId, mobNum, activateSMS, token, ...}). */
    public static WacUserInfo fromJson(JSONObject json, String loginMethod) {
        WacUserInfo u = new WacUserInfo();
        u.account = json.optString("username", null);
        u.nickName = json.optString("nickName", u.account);
        u.mobNum = json.optString("mobNum", "");
        u.email = json.optString("email", "");
        u.uid = json.optString("uid", null);
        u.userId = json.optLong("userId");
        u.activateEmail = json.optBoolean("activateEmail");
        u.activateSMS = json.optBoolean("activateSMS");
        u.avatarUrl = json.optString("avatarUrl", null);
        u.token = json.optString("token", null);
        u.lastLoginMethod = json.optString("lastLoginMethod", loginMethod);
        return u;
    }

    public JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("username", account).put("nickName", nickName).put("mobNum", mobNum).put("email", email)
                    .put("uid", uid).put("userId", userId).put("activateEmail", activateEmail)
                    .put("activateSMS", activateSMS).put("avatarUrl", avatarUrl).put("token", token)
                    .put("lastLoginMethod", lastLoginMethod);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    /** What a Neutron caller gets: status success and the user's fields (no token). */
    public String toJsonResult() {
        return new JsonResultBuilder().put("status", "success").put("account", account).put("nickName", nickName)
                .put("mobNum", mobNum).put("email", email).put("uid", uid).put("userId", userId)
                .put("activateEmail", activateEmail).put("activateSMS", activateSMS)
                .put("lastLoginMethod", lastLoginMethod).build();
    }

    public String getAccount() {
        return account;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobNum() {
        return mobNum;
    }

    public void setMobNum(String mobNum) {
        this.mobNum = mobNum;
    }

    public String getEmail() {
        return email;
    }

    public String getUid() {
        return uid;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isActivateEmail() {
        return activateEmail;
    }

    public boolean isActivateSMS() {
        return activateSMS;
    }

    public void setActivateSMS(boolean activateSMS) {
        this.activateSMS = activateSMS;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
