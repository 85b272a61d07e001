package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The log-in SDK's Neutron calls that answer data: log-in by name and password (the body
 * {"username","password"}), the current, last and remembered users. Third-party, R360 and SMS
 * log-ins and the password reset need services the app does not have: they answer an error.
 */
public class LoginActions {
    static final String NOT_AVAILABLE = "not available in this app";

    public static void loginWithUsernameAndPassword(Activity activity, NeutronRequest params, final NeutronCallback callBack) {
        if (callBack == null) {
            return;
        }
        JSONObject body = body(params, callBack);
        if (body == null) {
            return;
        }
        String username = body.optString("username").trim();
        String password = body.optString("password");
        if (username.isEmpty() || password.isEmpty()) {
            callBack.onError(new Error("parameter username or password is empty"));
            return;
        }
        LoginApi.login(username, password, new Response.Listener<LoginResponse>() {
            public void onResponse(LoginResponse response) {
                // An answer without an account signed no one in: the current user is an earlier one.
                WacUserInfo user = response.accounts == null || response.accounts.optJSONObject(0) == null
                        ? null : WacUserManager.getInstance().getUserInfo();
                if (user == null) {
                    callBack.onError(new Error("no data"));
                } else {
                    callBack.onDone(user.toJsonResult());
                }
            }
        }, new WacErrorListener() {
            public void onErrorResponse(WacError error) {
                callBack.onError(new Error(error.getErrMsg()));
            }
        });
    }

    public static void getCurrentUserModel(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        answer(callBack, WacUserManager.getInstance().getUserInfo(), "should login first");
    }

    public static void getLastUserModel(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        answer(callBack, WacUserManager.getInstance().getLastUserInfo(), "no user has logged in");
    }

    /** The remembered accounts, newest first, without their tokens. */
    public static void getHistoryAccounts(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        if (callBack == null) {
            return;
        }
        JSONArray users = new JSONArray();
        try {
            for (LrAccountResp a : WacUserManager.getInstance().getHistoryAccounts()) {
                users.put(new JSONObject().put("username", a.username).put("nickName", a.nickName));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callBack.onDone(new JsonResultBuilder().put("status", "success").put("users", users).build());
    }

    /** Whether the account a log-in answered is the one asked for (by name, or by phone). */
    public static boolean matchAccount(String account, LrAccountResp resp, LoginType type) {
        if (TextUtils.isEmpty(account) || resp == null) {
            return false;
        }
        if (type == LoginType.USERNAME) {
            return account.equals(resp.username);
        }
        WacUserInfo user = WacUserManager.getInstance().getUserInfo();
        return user != null && account.equals(user.getMobNum());
    }

    public static void loginWithThirdMethod(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        refuse(callBack);
    }

    public static void activeR360(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        refuse(callBack);
    }

    public static void loginWithSmsVercode(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        refuse(callBack);
    }

    public static void getLoginSmsVercode(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        refuse(callBack);
    }

    public static void forgetPassword(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        refuse(callBack);
    }

    public static void getAgreement(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        refuse(callBack);
    }

    public static void getAgreements(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        refuse(callBack);
    }

    private static void answer(NeutronCallback callBack, WacUserInfo user, String none) {
        if (callBack != null) {
            if (user == null) {
                callBack.onError(new Error(none));
            } else {
                callBack.onDone(user.toJsonResult());
            }
        }
    }

    private static void refuse(NeutronCallback callBack) {
        if (callBack != null) {
            callBack.onError(new Error(NOT_AVAILABLE));
        }
    }

    private static JSONObject body(NeutronRequest params, NeutronCallback callBack) {
        try {
            return new JSONObject(params == null || params.getBody() == null ? "" : params.getBody());
        } catch (JSONException e) {
            callBack.onError(new Error("parameter parse:" + (params == null ? null : params.getBody()) + " to JSONObject error"));
            return null;
        }
    }
}
