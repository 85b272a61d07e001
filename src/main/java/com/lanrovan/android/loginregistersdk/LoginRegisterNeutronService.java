/*
 * Exposes the login and account features as entry points, each tagged with a string id by @Target,
 * that take an Activity, a NeutronRequest and a NeutronCallback. The two screen-opening entries
 * build and return an Intent for the caller to start, while most others reply through the
 * callback's onDone, with a JSON string or a StatusResult, or through onError with an Error. Many
 * entries forward to LoginActions or AccountUi; the rest call LoginApi requests and read or update
 * the shared WacUserManager state. Login and account-choice results arrive later through listeners
 * registered on LoginCallbackManager and AccountChooser before the screen opens. Guard helpers
 * check the callback, then the activity, then the request, and checkParameter relies on the
 * callback having been checked first.
 */
package com.lanrovan.android.loginregistersdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.lanrovan.android.SDKManager.compiler.annotation.Public;
import com.lanrovan.android.loginregistersdk.activity.LrChooseAccountActivity;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.loginregistersdk.activity.LrRegisterActivity;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountChooseListener;
import unnamed.AccountChooser;
import unnamed.AccountParser;
import unnamed.AccountUi;
import unnamed.AvatarHelper;
import unnamed.AvatarListener;
import unnamed.JsonResultBuilder;
import unnamed.LoginActions;
import unnamed.LoginApi;
import unnamed.LoginCallbackManager;
import unnamed.LoginErrorListener;
import unnamed.LoginResponse;
import unnamed.LoginResultListener;
import unnamed.LoginType;
import unnamed.NeutronCallback;
import unnamed.NeutronRequest;
import unnamed.NickNameResponse;
import unnamed.RefreshTokenResponse;
import unnamed.RefreshTokenResult;
import unnamed.SmsResponse;
import unnamed.StringHelper;
import unnamed.TokenManager;
import unnamed.AvatarUrlResponse;
import unnamed.UserModelResponse;
import unnamed.WacUserInfo;
import unnamed.WacUserManager;

@Keep
@Public
public class LoginRegisterNeutronService {
    private static final String TAG = "RegisterNeutronService";

    /**
     * Raw string parameters from the latest openLoginAct call; each call overwrites all four, and
     * they are read only while that call builds its Intent.
     */
    private String defAccountName;
    private String canDefAccEdit;
    private String isShowRegister;
    private String isShowThird;

    public LoginRegisterNeutronService() {
    }

    @Target("sdk-user_register_1477044343714_1")
    public Intent openRegisterAct(Activity activity, NeutronRequest params, final NeutronCallback callBack) {
        // Stays null when no activity is given, so the caller receives null instead of an Intent
        // it could not start anyway.
        Intent intent = null;
        if (activity != null) {
            intent = new Intent(activity, LrRegisterActivity.class);
            // The flag is false here because this path opens registration directly rather than
            // from the login screen.
            intent.putExtra("extra-key-is-from-login", false);
        }
        return intent;
    }

    @Target("sdk-user_login_1477040750144_1")
    public Intent openLoginAct(Activity activity, NeutronRequest params, final NeutronCallback callBack) {
        Intent intent = null;
        if (activity != null) {
            // The listener is handed over before the Intent is built, so success or cancel from
            // the login activity reaches this request's callback through LoginCallbackListener.
            LoginCallbackManager.getInstance().setListener(new LoginCallbackListener(callBack));
            intent = new Intent(activity, LrLoginActivity.class);
            // params is dereferenced only inside the activity check, so a null request fails here
            // only when an activity was supplied.
            defAccountName = params.getParam("defAccountName");
            canDefAccEdit = params.getParam("canDefAccEdit");
            isShowRegister = params.getParam("isShowRegister");
            isShowThird = params.getParam("isShowThird");
            // Empty or missing values become null extras, so the login screen can tell "not given"
            // from a real value.
            intent.putExtra("extra-key-def-accounts", StringHelper.isEmpty(defAccountName) ? null : defAccountName);
            // Boolean.valueOf is true only for "true" in any letter case; "yes" or "1" become
            // false, and an empty value becomes null instead of false.
            intent.putExtra("extra-key-is-def-can-edit", StringHelper.isEmpty(canDefAccEdit) ? null : Boolean.valueOf(canDefAccEdit));
            intent.putExtra("extra-key-is-show-register", StringHelper.isEmpty(isShowRegister) ? null : Boolean.valueOf(isShowRegister));
            intent.putExtra("extra-key-is-show-third", StringHelper.isEmpty(isShowThird) ? null : Boolean.valueOf(isShowThird));
        }
        return intent;
    }

    @Target("sdk-user_refreshtoken_1482565434248_1")
    public void refreshToken(Activity activity, NeutronRequest params, final NeutronCallback callBack) {
        // Without a callback no request is sent at all, so a refresh cannot be triggered with
        // nobody to report to.
        if (callBack != null) {
            LoginApi.refreshToken(new Response.Listener<RefreshTokenResponse>() {
                @Override
                public void onResponse(RefreshTokenResponse response) {
                    final RefreshTokenResult res = new RefreshTokenResult();
                    res.accessToken = response.accessToken;
                    res.refreshToken = response.refreshToken;
                    // The caller receives only a success StatusResult; the new tokens are not put
                    // in the reply.
                    callBack.onDone(new StatusResult("success"));
                    // TokenManager hears about the outcome after the callback has been told, on
                    // both the success and the error path.
                    TokenManager.getInstance().refreshSucceeded();
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError wacError) {
                    callBack.onError(new Error(wacError.getMessage()));
                    // A failed refresh is reported to the caller first, then recorded in
                    // TokenManager.
                    TokenManager.getInstance().refreshFailed();
                }
            });
        }
    }

    @Target("sdk-user_getuserinfo_1486974195119_1")
    public void getUserInfo(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        if (callBack != null) {
            WacUserInfo userInfo = WacUserManager.getInstance().getUserInfo();
            // When no user is cached, no callback method is called at all, so the caller receives
            // neither onDone nor onError.
            if (userInfo != null) {
                // The reply is whatever JSON form toJsonResult produces from the cached
                // WacUserInfo; no network request is made.
                callBack.onDone(userInfo.toJsonResult());
            }
        }
    }

    @Target("sdk-user_activeR360_1498808387367_1")
    public void activeR360(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        // This and the entries below pass their arguments to LoginActions unchanged; any checks
        // and replies happen there.
        LoginActions.activeR360(activity, params, callBack);
    }

    @Target("sdk-user_loginWithSMSVercode_1498808218166_1")
    public void loginWithSMSVercode(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        LoginActions.loginWithSmsVercode(activity, params, callBack);
    }

    @Target("sdk-user_getLoginSMSVercode_1498808196971_1")
    public void getLoginSMSVercode(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        LoginActions.getLoginSmsVercode(activity, params, callBack);
    }

    @Target("sdk-user_getAgreement_1498808158398_1")
    public void getAgreement(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        LoginActions.getAgreement(activity, params, callBack);
    }

    @Target("sdk-user_getAgreements_1517197235463_2")
    public void getAgreements(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        LoginActions.getAgreements(activity, params, callBack);
    }

    @Target("sdk-user_loginWithThirdMethod_1498808128186_1")
    public void loginWithThirdMethod(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        LoginActions.loginWithThirdMethod(activity, params, callBack);
    }

    @Target("sdk-user_loginWithUsernameAndPassword_1498808018510_1")
    public void loginWithUsernameAndPassword(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        LoginActions.loginWithUsernameAndPassword(activity, params, callBack);
    }

    @Target("sdk-user_getLastUserModel_1498807785358_1")
    public void getLastUserModel(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        LoginActions.getLastUserModel(activity, params, callBack);
    }

    @Target("sdk-user_getCurrentUserModel_1498807289185_1")
    public void getCurrentUserModel(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        LoginActions.getCurrentUserModel(activity, params, callBack);
    }

    @Target("sdk-user_getHistoryAccounts_1500274906187_1")
    public void getHistoryAccounts(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        LoginActions.getHistoryAccounts(activity, params, callBack);
    }

    @Target("sdk-user_forgetPassword_1500281049434_1")
    public void forgetPassword(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        LoginActions.forgetPassword(activity, params, callBack);
    }

    @Target("sdk-user_logout_1487159210160_1")
    public void logout(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        // Only the shared user manager is told; the callback receives no reply from this entry.
        WacUserManager.getInstance().logout();
    }

    @Target("sdk-user_changepassword_1492065996223_1")
    public void changePassword(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        // Only the activity is checked; checkActivity skips the error reply when the callback is
        // null.
        if (checkActivity(activity, callBack)) {
            AccountUi.changePassword(activity);
        }
    }

    @Target("sdk-user_mobile_1492157308554_1")
    public void bindMobile(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        // The callback is checked first so that checkActivity has a callback to report a missing
        // activity to.
        if (checkCallBack(callBack) && checkActivity(activity, callBack))
            AccountUi.bindMobile(activity);
    }

    @Target("sdk-user_chooseAvatar_1498808452985_1")
    public void chooseAvatar(final Activity activity, NeutronRequest params, final NeutronCallback callBack) {
        if (checkCallBack(callBack) && checkActivity(activity, callBack)) {
            // The picker is opened before the listener is added; the result still reaches the
            // listener because it comes back asynchronously.
            AccountUi.chooseAvatar(activity);

            // A new listener is added for each call, and each listener reports to the callback of
            // its own call.
            WacUserManager.getInstance().addAvatarListener(new AvatarListener() {
                // Set by whichever outcome fires first, so this listener answers its caller at
                // most once even if it is notified again.
                private boolean reported;

                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (reported) {
                        return;
                    }
                    reported = true;
                    // The reply carries the URL from AvatarHelper, not the Bitmap that was passed
                    // in.
                    String content = new JsonResultBuilder()
                            .put("status", "success")
                            .put("url", AvatarHelper.getAvatarUrl())
                            .build();
                    callBack.onDone(content);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    if (reported) {
                        return;
                    }
                    reported = true;
                    callBack.onError(new Error(throwable.getMessage()));
                }
            });
        }
    }

    @Target("sdk-user_getUserAvatarURL_1506395100633_1")
    public void getUserAvatarURL(final Activity activity, NeutronRequest params, final NeutronCallback callBack) {
        if (checkCallBack(callBack) && checkActivity(activity, callBack)) {
            String url = AvatarHelper.getAvatarUrl();
            // A null or empty URL gives the error "no url" instead of a success with an empty
            // value.
            if (TextUtils.isEmpty(url)) {
                callBack.onError(new Error("no url"));
            } else {
                JSONObject result = new JSONObject();
                try {
                    result.put("status", "success");
                    result.put("avatarURL", url);
                } catch (JSONException e) {
                }
                callBack.onDone(result.toString());
            }
        }
    }

    @Target("sdk-user_fetchUserAvatarURL_1506409274586_1")
    public void fetchUserAvatarUrl(final Activity activity, NeutronRequest params, final NeutronCallback callBack) {
        if (checkCallBack(callBack) && checkActivity(activity, callBack)) {
            LoginApi.fetchAvatarUrl(new Response.Listener<AvatarUrlResponse>() {
                @Override
                public void onResponse(AvatarUrlResponse lrHeadUrlResponse) {
                    if (TextUtils.isEmpty(lrHeadUrlResponse.avatarUrl)) {
                        // A missing URL is replaced with an empty string because JSONObject.put
                        // with a null value would remove the key; a success reply therefore always
                        // contains avatarURL.
                        lrHeadUrlResponse.avatarUrl = "";
                    }
                    JSONObject result = new JSONObject();
                    try {
                        result.put("status", "success");
                        result.put("avatarURL", lrHeadUrlResponse.avatarUrl);
                    } catch (JSONException e) {
                    }
                    callBack.onDone(result.toString());
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError wacError) {
                    callBack.onError(new Error(wacError.getMessage()));
                }
            });
        }
    }

    @Target("sdk-user_fetchCurrentUserModel_1506406456015_1")
    public void fetchCurrentUserModel(final Activity activity, NeutronRequest params, final NeutronCallback callBack) {
        if (checkCallBack(callBack) && checkActivity(activity, callBack)) {
            LoginApi.fetchCurrentUser(new Response.Listener<UserModelResponse>() {
                @Override
                public void onResponse(UserModelResponse response) {
                    // A response without a user model is reported as "no data" rather than as an
                    // empty success.
                    if (response == null || response.userModel == null) {
                        callBack.onError(new Error("no data"));
                    } else {
                        // The server's user object is sent back as it is, with a status key added;
                        // for example {"uid":"7"} becomes {"uid":"7","status":"success"}.
                        JSONObject result = response.userModel;
                        try {
                            result.put("status", "success");
                        } catch (JSONException e) {
                        }
                        callBack.onDone(result.toString());
                    }
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError wacError) {
                    callBack.onError(new Error(wacError.getMessage()));
                }
            });
        }
    }

    @Target("sdk-user_updateNickName_1498808605059_1")
    public void updateNickName(final Activity activity, NeutronRequest params, final NeutronCallback callBack) {
        // && short-circuits, so checkParameter runs only after the callback is known to be
        // non-null, which it relies on.
        if (checkCallBack(callBack) && checkParameter(params, callBack)) {
            try {
                // The request body must be a JSON object such as {"nickName":"abc"}; any other
                // body lands in the parse-error reply below.
                JSONObject jsonObject = new JSONObject(params.getBody());
                // optString gives an empty string for a missing key, so a body without nickName is
                // caught by the emptiness check next.
                final String nickName = jsonObject.optString("nickName");
                if (TextUtils.isEmpty(nickName)) {
                    callBack.onError(new Error("parameter error nickName is empty"));
                } else {
                    // Success is reported with a plain status object; the response contents are
                    // not read.
                    LoginApi.updateNickName(nickName, new Response.Listener<NickNameResponse>() {
                        @Override
                        public void onResponse(NickNameResponse response) {
                            final String done;
                            done = new JsonResultBuilder().put("status", "success").build();
                            callBack.onDone(done);
                        }
                    }, new WacErrorListener() {
                        @Override
                        public void onErrorResponse(WacError wacError) {
                            callBack.onError(new Error(wacError.getMessage()));
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callBack.onError(new Error("parameter parse:" + params.getBody() + " to JSONObject error"));
            }
        }
    }

    @Target("sdk-user_chooseUser_1500281099103_1")
    public void chooseUser(final Activity activity, NeutronRequest params, final NeutronCallback callBack) {
        // Needs a callback, an activity and a request, checked in that order; only the first
        // failing check produces a reply.
        if (checkCallBack(callBack) && checkActivity(activity, callBack) && checkParameter(params, callBack)) {
            try {
                JSONObject jsonObject = new JSONObject(params.getBody());
                final String account = jsonObject.optString("username");
                // getJSONArray throws when "users" is missing or not an array, which sends the
                // parse-error reply; "username" may be absent and then becomes an empty string.
                JSONArray jsonArrUsers = jsonObject.getJSONArray("users");
                final ArrayList<LrAccountResp> users = parseUser(jsonArrUsers);
                // Choosing is only offered for two or more accounts; zero or one is rejected
                // before any screen opens.
                if (users.size() <= 1) {
                    callBack.onError(new Error("the length of users is less than two"));
                } else {
                    // The listener is registered before the chooser activity starts so that the
                    // user's pick can reach it.
                    AccountChooser.getInstance().setListener(new AccountChooseListener() {
                        @Override
                        public void onAccountChosen(LrAccountResp accountResp) {
                            if (accountResp == null) {
                                // A null pick is reported as a data error, and this branch leaves
                                // the listener registered.
                                callBack.onError(new Error(activity.getString(R.string.lr_data_error)));
                            } else {
                                // Logs in with the picked account's username and token, not with
                                // the username sent in the request.
                                LoginApi.loginAccount(accountResp.username, accountResp.token, new Response.Listener<LoginResponse>() {
                                    @Override
                                    public void onResponse(LoginResponse loginResp) {
                                        // Only the first account in the login response is
                                        // examined.
                                        LrAccountResp resp = AccountParser.parseAccount(loginResp.accounts, 0);
                                        // The login counts as a success only when that first
                                        // account matches the requested username under USERNAME
                                        // matching; otherwise a data error is reported.
                                        if (resp == null || !LoginActions.matchAccount(account, resp, LoginType.USERNAME)) {
                                            callBack.onError(new Error(activity.getString(R.string.lr_data_error)));
                                        } else {
                                            WacUserInfo wacUserInfo = WacUserManager.getInstance().getUserInfo();
                                            // The reply is built from the user manager's current
                                            // user info, not from the parsed response.
                                            String content = generateChooseAccountResult(wacUserInfo);
                                            callBack.onDone(content);
                                        }
                                    }
                                }, new LoginErrorListener() {
                                    @Override
                                    public void onErrorResponse(WacError error) {
                                        // The base listener's handling runs before the caller
                                        // hears about the error.
                                        super.onErrorResponse(error);
                                        callBack.onError(new Error(error.getMessage()));
                                    }
                                });
                                // The listener is cleared as soon as the login request is sent,
                                // not when it completes; the login callbacks above still report to
                                // the caller.
                                AccountChooser.getInstance().setListener(null);
                            }
                        }
                    });

                    Intent intent = new Intent(activity, LrChooseAccountActivity.class);
                    // The parsed accounts travel to the chooser screen as a parcelable list extra.
                    intent.putParcelableArrayListExtra("extra_key_accounts_input", users);
                    activity.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callBack.onError(new Error("parameter parse:" + params.getBody() + " to JSONObject error"));
            }
        }
    }

    @NonNull
    private ArrayList<LrAccountResp> parseUser(JSONArray jsonArrUsers) {
        ArrayList<LrAccountResp> users = new ArrayList<>();
        for (int i = 0; i < jsonArrUsers.length(); i++) {
            // optJSONObject gives null for entries that are not objects, and that null is passed
            // on to parseJson.
            JSONObject jsonUser = jsonArrUsers.optJSONObject(i);
            LrAccountResp user = new LrAccountResp();
            user.parseJson(jsonUser);
            // user was just created with new, so every index adds one entry; for example a
            // 3-element array yields 3 accounts and passes the two-account minimum in chooseUser.
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    /**
     * Reads every field from the given user info, so wacUserInfo must be non-null; booleans go in
     * as JSON values, the rest as returned by the getters.
     */
    private String generateChooseAccountResult(WacUserInfo wacUserInfo) {
        return new JsonResultBuilder().put("status", "success")
                .put("account", wacUserInfo.getAccount())
                .put("mobNum", wacUserInfo.getMobNum())
                .put("email", wacUserInfo.getEmail())
                .put("nickName", wacUserInfo.getNickName())
                .put("uid", wacUserInfo.getUid())
                .put("userId", wacUserInfo.getUserId())
                .put("activateEmail", wacUserInfo.isActivateEmail())
                .put("activateSMS", wacUserInfo.isActivateSMS())
                .put("lastLoginMethod", wacUserInfo.lastLoginMethod)
                .build();
    }

    /**
     * A missing callback can only be logged, since there is nothing to send an error to; callers
     * then return without a reply.
     */
    private boolean checkCallBack(NeutronCallback callBack) {
        boolean result = true;
        if (callBack == null) {
            Log.e(TAG, "parameter callBack is null");
            result = false;
        }
        return result;
    }

    /**
     * Reports a missing activity through the callback when there is one, and returns false in both
     * cases.
     */
    private boolean checkActivity(Activity activity, NeutronCallback callBack) {
        boolean result = true;
        if (activity == null) {
            if (callBack != null) {
                callBack.onError(new Error("parameter activity is null"));
            }
            result = false;
        }
        return result;
    }

    /**
     * Calls callBack.onError without a null check, so it must run only after checkCallBack has
     * passed.
     */
    private boolean checkParameter(NeutronRequest params, NeutronCallback callBack) {
        boolean result = true;
        if (params == null) {
            callBack.onError(new Error("parameter params is null"));
            result = false;
        }
        return result;
    }

    /**
     * Sent as the onDone value by the login listener and by refreshToken, carrying "success" or
     * "cancel". Being an inner class, each instance is tied to an enclosing service.
     */
    public class StatusResult {
        public final String status;

        public StatusResult(String status) {
            this.status = status;
        }
    }

    /**
     * Receives the outcome of the login screen opened by openLoginAct and passes it to that
     * request's callback.
     */
    class LoginCallbackListener implements LoginResultListener {
        private NeutronCallback callBack;

        LoginCallbackListener(NeutronCallback callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onLoginSuccess() {
            // A null callback is tolerated here because openLoginAct registers this listener
            // without checking its callback.
            if (callBack != null) {
                callBack.onDone(new StatusResult("success"));
            }
        }

        @Override
        public void onLoginCancel() {
            if (callBack != null) {
                // A cancelled login still goes to onDone, not onError; only the status string
                // differs from success.
                callBack.onDone(new StatusResult("cancel"));
            }
        }
    }

    @Target("sdk-user_getSupportThirdMethods_1498808178459_1")
    public void getSupportThirdMethods(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        if (checkCallBack(callBack)) {
            // Always replies with the same error, which states the feature is not yet supported on
            // Android; the request is not read.
            callBack.onError(new Error("Android暂不支持"));
        }
    }

    @Target("sdk-user_updateCurrentUserModel_1500284386632_2")
    public void updateCurrentUserModel(Activity activity, NeutronRequest params, NeutronCallback callBack) {
        if (checkCallBack(callBack)) {
            callBack.onError(new Error("Android暂不支持"));
        }
    }

    @Target("sdk-user_getSMSVercodeForBindMobileNumber_1502866136919_1")
    public void getSMSVercodeForBindMobileNumber(Activity activity, NeutronRequest params, final NeutronCallback callBack) {
        if (checkCallBack(callBack) && checkParameter(params, callBack)) {
            // Needs a logged-in user, since the request below sends the current session key.
            if (!WacUserManager.getInstance().isLoggedIn()) {
                callBack.onError(new Error("should login first"));
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(params.getBody());
                    final String mobNum = jsonObject.optString("mobNum");
                    if (TextUtils.isEmpty(mobNum)) {
                        callBack.onError(new Error("parameter mobNum is empty!"));
                    } else {
                        // Only a non-empty mobile number reaches this request; the verification
                        // code itself is not handled here.
                        LoginApi.sendBindSmsCode(mobNum, WacUserManager.getInstance().getSessionKey(), new Response.Listener<SmsResponse>() {
                            @Override
                            public void onResponse(SmsResponse response) {
                                // A response that arrives can still be a failure; then its own
                                // errorMessage becomes the error text.
                                if (response.isSuccess()) {
                                    final String success;
                                    success = new JsonResultBuilder().put("status", "success").build();
                                    callBack.onDone(success);
                                } else
                                    callBack.onError(new Error(response.errorMessage));
                            }
                        }, new WacErrorListener() {
                            @Override
                            public void onErrorResponse(WacError wacError) {
                                // Transport errors use getErrMsg here, while the other network
                                // entries in this class use getMessage.
                                callBack.onError(new Error(wacError.getErrMsg()));
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onError(new Error("parameter parse:" + params.getBody() + " to JSONObject error"));
                }
            }
        }
    }

    @Target("sdk-user_bindMobileNumberWithVercode_1502866293762_1")
    public void bindMobileNumberWithVercode(Activity activity, NeutronRequest params, final NeutronCallback callBack) {
        if (checkCallBack(callBack) && checkParameter(params, callBack)) {
            if (!WacUserManager.getInstance().isLoggedIn()) {
                callBack.onError(new Error("should login first"));
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(params.getBody());
                    final String mobNum = jsonObject.optString("mobNum");
                    // The mobile number is checked before the code, so a body missing both reports
                    // only the mobile number.
                    if (TextUtils.isEmpty(mobNum)) {
                        callBack.onError(new Error("parameter mobNum is empty!"));
                    } else {
                        String vercode = jsonObject.optString("vercode");
                        if (TextUtils.isEmpty(vercode)) {
                            callBack.onError(new Error("parameter vercode is empty"));
                        } else {
                            LoginApi.bindMobileWithVercode(mobNum, vercode, WacUserManager.getInstance().getSessionKey(), new Response.Listener<SmsResponse>() {
                                @Override
                                public void onResponse(SmsResponse response) {
                                    if (response.isSuccess()) {
                                        // The cached user info is updated with the new number and
                                        // SMS-activated flag before the caller is told, so later
                                        // user-info reads already show the binding.
                                        WacUserManager.getInstance().getUserInfo().setMobNum(mobNum);
                                        WacUserManager.getInstance().getUserInfo().setActivateSMS(true);
                                        final String success;
                                        success = new JsonResultBuilder().put("status", "success").build();
                                        callBack.onDone(success);
                                    } else
                                        callBack.onError(new Error(response.errorMessage));
                                }
                            }, new WacErrorListener() {
                                @Override
                                public void onErrorResponse(WacError wacError) {
                                    callBack.onError(new Error(wacError.getErrMsg()));
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onError(new Error("parameter parse:" + params.getBody() + " to JSONObject error"));
                }

            }
        }
    }
}
