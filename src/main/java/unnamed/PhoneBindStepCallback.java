/*
 * Reads the phone-binding reply for PhoneBindStep. Once SimpleResponseCallback.onFinish calls
 * onComplete, it either reports failure with a message or stores the bind flag under
 * user_phone_is_bind and reports success. A cancellation, signalled through the started flag, is
 * reported as cancelled without touching preferences.
 */
package unnamed;

import android.content.SharedPreferences;

import com.jalvotra.financessdk.R;

import java.io.IOException;

import org.json.JSONObject;

class PhoneBindStepCallback extends SimpleResponseCallback<PhoneBindResult> {
    final PhoneBindStep step;

    PhoneBindStepCallback(PhoneBindStep step) {
        this.step = step;
    }

    @Override
    public void onComplete(boolean started, boolean success, PhoneBindResult result, String errorMessage) {
        if (started) {
            step.notifyResult(true, false, null);
        } else if (!success || result == null || result.operationResult == null) {
            // With no message from onFailure, the generic application-error text is used instead
            // of the no-network prompt.
            if (ValidationUtils.isEmpty(errorMessage))
                errorMessage = FinancesSdk.getContext().getString(R.string.fin_sdk_appErr);
            step.notifyResult(false, false, errorMessage);
        } else if (!result.operationResult.success) {
            // The server answered with a nonzero errNo; its msg goes to the step.
            step.notifyResult(false, false, result.operationResult.tip);
        } else {
            //save bind info
            ProfilePreferences prefs = new ProfilePreferences(FinancesSdk.getContext());
            SharedPreferences.Editor editor = prefs.edit();
            // bind is false when the key is absent, since optBoolean defaults to false.
            editor.putBoolean("user_phone_is_bind", result.bind);
            editor.commit();
            step.notifyResult(false, true, null);
        }
    }

    @Override
    public PhoneBindResult parseResponse(byte[] response) throws IOException {
        PhoneBindResult bindResult = null;
        if (response == null || response.length < 1) {
            throw new IOException();
        }
        try {
            String string = new String(response, "UTF-8");
            JSONObject jsonObject = new JSONObject(string);
            bindResult = new PhoneBindResult(step);
            bindResult.operationResult = new OperationResult();
            JSONObject resultJson = jsonObject.optJSONObject("result");
            if (resultJson != null) {
                bindResult.operationResult.success = resultJson.optInt("errNo") == 0;
                bindResult.operationResult.tip = resultJson.optString("msg");
            }
            // bind and mobile are read only for a successful status.
            if (bindResult.operationResult.success) {
                bindResult.bind = jsonObject.optBoolean("bind");
                bindResult.mobile = jsonObject.optString("mobile");
            }
            return bindResult;
        } catch (Throwable e) {
            throw new IOException();
        }
    }

}
