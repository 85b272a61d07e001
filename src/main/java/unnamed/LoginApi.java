package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The log-in SDK's calls: JSON posted to the app's server (AppGlobals.getWebSite() + /lrsdk/...)
 * on the shared Volley queue; the signed-in user's calls carry its token and uid. A log-in's answer
 * signs the user in (WacUserManager) before the listener hears of it.
 */
public class LoginApi {
    interface Reader<T> {
        T read(JSONObject json) throws JSONException;
    }

    public static void login(String username, String password, Response.Listener<LoginResponse> listener, WacErrorListener errorListener) {
        post("/lrsdk/login", body("username", username, "password", password), false, signIn("password"), listener, errorListener);
    }

    public static void register(String username, String password, Response.Listener<LoginResponse> listener, WacErrorListener errorListener) {
        post("/lrsdk/register", body("username", username, "password", password), false, signIn("password"), listener, errorListener);
    }

    /** Signs in a remembered account with its token. */
    public static void loginAccount(String username, String token, Response.Listener<LoginResponse> listener, WacErrorListener errorListener) {
        post("/lrsdk/loginbytoken", body("username", username, "token", token), false, signIn("token"), listener, errorListener);
    }

    public static void refreshToken(Response.Listener<RefreshTokenResponse> listener, WacErrorListener errorListener) {
        post("/lrsdk/refreshtoken", new JSONObject(), true, new Reader<RefreshTokenResponse>() {
            public RefreshTokenResponse read(JSONObject json) throws JSONException {
                LoginResponse login = signIn("password").read(json);
                RefreshTokenResponse r = new RefreshTokenResponse();
                r.accessToken = AccountParser.parseAccount(login.accounts, 0).token;
                r.refreshToken = r.accessToken;
                return r;
            }
        }, listener, errorListener);
    }

    public static void fetchCurrentUser(Response.Listener<UserModelResponse> listener, WacErrorListener errorListener) {
        post("/lrsdk/user", new JSONObject(), true, new Reader<UserModelResponse>() {
            public UserModelResponse read(JSONObject json) {
                UserModelResponse r = new UserModelResponse();
                r.userModel = json;
                return r;
            }
        }, listener, errorListener);
    }

    public static void fetchAvatarUrl(Response.Listener<AvatarUrlResponse> listener, WacErrorListener errorListener) {
        post("/lrsdk/avatar", new JSONObject(), true, new Reader<AvatarUrlResponse>() {
            public AvatarUrlResponse read(JSONObject json) {
                AvatarUrlResponse r = new AvatarUrlResponse();
                r.avatarUrl = json.optString("avatarUrl", null);
                WacUserInfo user = WacUserManager.getInstance().getUserInfo();
                if (user != null) {
                    user.setAvatarUrl(r.avatarUrl);
                    WacUserManager.getInstance().save();
                }
                return r;
            }
        }, listener, errorListener);
    }

    public static void updateNickName(String nickName, Response.Listener<NickNameResponse> listener, WacErrorListener errorListener) {
        post("/lrsdk/nickname", body("nickName", nickName, null, null), true, new Reader<NickNameResponse>() {
            public NickNameResponse read(JSONObject json) {
                NickNameResponse r = new NickNameResponse();
                r.nickName = json.optString("nickName", null);
                return r;
            }
        }, listener, errorListener);
    }

    public static void sendBindSmsCode(String mobNum, String sessionKey, Response.Listener<SmsResponse> listener, WacErrorListener errorListener) {
        post("/lrsdk/sms/bind", body("mobNum", mobNum, null, null), true, SMS, listener, errorListener);
    }

    public static void bindMobileWithVercode(String mobNum, String vercode, String sessionKey, Response.Listener<SmsResponse> listener, WacErrorListener errorListener) {
        post("/lrsdk/mobile/bind", body("mobNum", mobNum, "vercode", vercode), true, SMS, listener, errorListener);
    }

    private static final Reader<SmsResponse> SMS = new Reader<SmsResponse>() {
        public SmsResponse read(JSONObject json) {
            SmsResponse r = new SmsResponse();
            r.success = json.optBoolean("success");
            r.errorMessage = json.optString("errorMessage", null);
            return r;
        }
    };

    /** Reads the accounts of a log-in answer and signs in the first. */
    private static Reader<LoginResponse> signIn(final String method) {
        return new Reader<LoginResponse>() {
            public LoginResponse read(JSONObject json) {
                LoginResponse r = new LoginResponse();
                r.accounts = json.optJSONArray("accounts");
                JSONObject first = r.accounts == null ? null : r.accounts.optJSONObject(0);
                if (first != null) {
                    WacUserManager.getInstance().onLogin(WacUserInfo.fromJson(first, method));
                }
                return r;
            }
        };
    }

    private static JSONObject body(String k1, String v1, String k2, String v2) {
        JSONObject o = new JSONObject();
        try {
            o.put(k1, v1);
            if (k2 != null) {
                o.put(k2, v2);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    private static <T> void post(String path, JSONObject body, final boolean signed, final Reader<T> reader,
            final Response.Listener<T> listener, WacErrorListener errorListener) {
        final WacUserInfo user = WacUserManager.getInstance().getUserInfo();
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, AppGlobals.getWebSite() + path, body,
                new Response.Listener<JSONObject>() {
                    public void onResponse(JSONObject response) {
                        try {
                            listener.onResponse(reader.read(response));
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                if (signed && user != null) {
                    headers.put("X-ACCESS-TOKEN", String.valueOf(user.getToken()));
                    headers.put("X-UID", String.valueOf(user.getUid()));
                }
                return headers;
            }
        };
        request.setShouldCache(false);
        VolleyTools.getDefaultRequestQueue().add(request);
    }
}
