/*
 * Parses the version reply into VersionInfo. Once onFinish calls onComplete, it stores the six
 * path, MD5 and version values in ProfilePreferences and then reports success to
 * VersionUpdateStep. Cancellation, transport failure and a nonzero errNo each end the step without
 * writing preferences; the last two also carry a message.
 */
package unnamed;

import android.content.SharedPreferences;

import com.jalvotra.financessdk.R;

import java.io.IOException;

import org.json.JSONObject;

class VersionUpdateCallback extends SimpleResponseCallback<VersionInfo> {
    final VersionUpdateStep step;

    VersionUpdateCallback(VersionUpdateStep step) {
        this.step = step;
    }

    @Override
    public void onComplete(boolean started, boolean success, VersionInfo result, String errorMessage) {
        // started comes from onStart, which EncryptedResponseHandler calls on cancellation.
        if (started) {
            step.notifyResult(true, false, null);
        } else if (!success || result == null || result.operationResult == null) {
            // An empty message falls back to the generic application-error text.
            if (ValidationUtils.isEmpty(errorMessage))
                errorMessage = FinancesSdk.getContext().getString(R.string.fin_sdk_appErr);
            step.notifyResult(false, false, errorMessage);
        } else if (!result.operationResult.success) {
            step.notifyResult(false, false, result.operationResult.tip);
        } else {
            ProfilePreferences prefs = new ProfilePreferences(FinancesSdk.getContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("sdk_version_info_re_force_path", result.reForcePath);
            editor.putString("sdk_version_info_re_force_md5", result.reForceMd5);
            editor.putInt("sdk_version_info_re_force_version", result.reForceVersion);
            editor.putString("sdk_version_info_re_path", result.rePath);
            editor.putString("sdk_version_info_re_md5", result.reMd5);
            editor.putInt("sdk_version_info_re_version", result.reVersion);
            // commit writes synchronously, so the keys are in place before notifyResult can
            // advance the chain.
            editor.commit();
            step.notifyResult(false, true, null);
        }

    }

    @Override
    public VersionInfo parseResponse(byte[] response) throws IOException {
        VersionInfo versionInfo = null;
        // An empty body is rejected before any JSON parsing.
        if (response == null || response.length < 1) {
            throw new IOException();
        }
        try {
            String string = new String(response, "UTF-8");
            JSONObject jsonObject = new JSONObject(string);
            versionInfo = new VersionInfo(step);
            versionInfo.operationResult = new OperationResult();
            JSONObject resultJson = jsonObject.optJSONObject("result");
            if (resultJson != null) {
                // Example: a result object with errNo 3 and msg busy gives success false and tip
                // busy, and the version fields are skipped; with no result object at all, success
                // stays true.
                versionInfo.operationResult.success = resultJson.optInt("errNo") == 0;
                versionInfo.operationResult.tip = resultJson.optString("msg");
            }
            if (versionInfo.operationResult.success) {
                // Absent keys yield empty strings and 0 rather than null.
                versionInfo.reForcePath = jsonObject.optString("reForcePath");
                versionInfo.reForceMd5 = jsonObject.optString("reForceMd5");
                versionInfo.reForceVersion = jsonObject.optInt("reForceVersion");
                versionInfo.rePath = jsonObject.optString("rePath");
                versionInfo.reMd5 = jsonObject.optString("reMd5");
                versionInfo.reVersion = jsonObject.optInt("reVersion");
            }
            return versionInfo;
        } catch (Throwable e) {
        }
        throw new IOException();
    }

}
