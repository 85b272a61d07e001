/*
 * Handles the auth-info reply for PersonCheckStep. parseResponse builds a Fund123AuthInfoResult
 * from the JSON, and onComplete, called from SimpleResponseCallback.onFinish, either reports
 * failure or saves the profile to ProfilePreferences before telling the step it succeeded. The
 * saved name, ID number, phone, email and partner tokens are the keys ShumiUploadStep reads.
 */
package unnamed;

import android.content.SharedPreferences;

import com.jalvotra.financessdk.R;

import java.io.IOException;

import org.json.JSONObject;

class PersonCheckCallback extends SimpleResponseCallback<Fund123AuthInfoResult> {
    final PersonCheckStep step;

    PersonCheckCallback(PersonCheckStep step) {
        this.step = step;
    }

    @Override
    public void onComplete(boolean started, boolean success, Fund123AuthInfoResult result, String errorMessage) {
        // started comes from onStart, which EncryptedResponseHandler invokes on cancellation, so
        // this is reported as cancelled.
        if (started) {
            step.notifyResult(true, false, null);
        } else if (!success || result == null || result.operationResult == null) {
            if (ValidationUtils.isEmpty(errorMessage))
                errorMessage = FinancesSdk.getContext().getString(R.string.fin_sdk_txtNoNetworkPrompt);
            step.notifyResult(false, false, errorMessage);
        } else if (!result.operationResult.success) {
            step.notifyResult(false, false, result.operationResult.tip);
        } else {
            ProfilePreferences prefs = new ProfilePreferences(FinancesSdk.getContext());
            SharedPreferences.Editor editor = prefs.edit();
            // The auth flag needs verify plus a non-empty mobile and email; e.g. verify 1 with an
            // empty email still stores false.
            editor.putBoolean("user_person_check_is_auth", result.verify
                    && ValidationUtils.isNotEmpty(result.mobile) && ValidationUtils.isNotEmpty(result.email));
            editor.putString("user_name", ValidationUtils.nullToEmpty(result.realName));
            editor.putString("user_idcard", ValidationUtils.nullToEmpty(result.idNo));
            editor.putString("user_finances_phone", ValidationUtils.nullToEmpty(result.mobile));
            editor.putString("user_finances_email", ValidationUtils.nullToEmpty(result.email));
            // Partner tokens are stored only for sourceSystem 101. Setting user_shumi_auth_upload
            // to true makes ShumiUploadStep skip registration, since it builds a UserSource only
            // when that flag is false.
            if (result.userSource != null && result.userSource.sourceSystem == 101) {
                editor.putString("user_shumi_token", ValidationUtils.nullToEmpty(result.userSource.token));
                editor.putString("user_shumi_refresh_token", ValidationUtils.nullToEmpty(result.userSource.refreshToken));
                editor.putString("user_shumi_source_account", ValidationUtils.nullToEmpty(result.userSource.sourceAccount));
                editor.putBoolean("user_shumi_auth_upload", true);
            }
            // commit writes synchronously, so the values exist before notifyResult can advance the
            // chain.
            editor.commit();
            step.notifyResult(false, true, null);
        }
    }

    @Override
    public Fund123AuthInfoResult parseResponse(byte[] response) throws IOException {
        Fund123AuthInfoResult authInfoResult = null;
        if (response == null || response.length < 1) {
            throw new IOException();
        }
        try {
            String string = new String(response, "UTF-8");
            JSONObject jsonObject = new JSONObject(string);
            authInfoResult = new Fund123AuthInfoResult();
            authInfoResult.operationResult = new OperationResult();
            JSONObject resultJson = jsonObject.optJSONObject("result");
            if (resultJson != null) {
                // A missing result object leaves success true; a present one without errNo also
                // counts as success, because optInt defaults to 0.
                authInfoResult.operationResult.success = resultJson.optInt("errNo") == 0;
                authInfoResult.operationResult.tip = resultJson.optString("msg");
            }
            if (authInfoResult.operationResult.success) {
                // verify, mobileVerify and emailVerify are true only for the integer 1, e.g. 2
                // gives false, while bind is read as a JSON boolean.
                authInfoResult.verify = jsonObject.optInt("verify") == 1;
                authInfoResult.bind = jsonObject.optBoolean("bind");
                authInfoResult.realName = jsonObject.optString("realName");
                authInfoResult.idNo = jsonObject.optString("idNo");
                authInfoResult.mobile = jsonObject.optString("mobile");
                authInfoResult.mobileVerify = jsonObject.optInt("mobileVerify") == 1;
                authInfoResult.email = jsonObject.optString("email");
                authInfoResult.emailVerify = jsonObject.optInt("emailVerify") == 1;
                JSONObject userSourceJsonObject = jsonObject.optJSONObject("userSource");
                if (userSourceJsonObject != null) {
                    authInfoResult.userSource = new UserSource();
                    authInfoResult.userSource.token = userSourceJsonObject.optString("token");
                    authInfoResult.userSource.refreshToken = userSourceJsonObject.optString("refreshToken");
                    authInfoResult.userSource.sourceSystem = userSourceJsonObject.optInt("sourceSystem");
                    authInfoResult.userSource.sourceAccount = userSourceJsonObject.optString("sourceAccount");
                }
            }
            return authInfoResult;
        } catch (Throwable e) {
        }
        throw new IOException();
    }
}
