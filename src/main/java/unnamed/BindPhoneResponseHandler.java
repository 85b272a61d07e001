/*
 * Handles the server reply to a phone-binding request for a BindPhoneFragment. parseResponse turns
 * the raw bytes into a BindPhoneResult, and onComplete passes it to handleBindResult. On success
 * that method dismisses the fragment's dialog, stores the bound flag in profile preferences and
 * closes the page with RESULT_OK. Otherwise it shows the server's message or a generic error.
 */
package unnamed;

import android.app.Activity;

import com.jalvotra.financessdk.R;

import java.io.IOException;

import org.json.JSONObject;

class BindPhoneResponseHandler extends SimpleResponseCallback {
	final BindPhoneFragment fragment;

	BindPhoneResponseHandler(BindPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(boolean userCanceled, boolean success, Object result, String errorMsg) {
		BindPhoneResult bindPhoneResult = (BindPhoneResult) result;
		handleBindResult(userCanceled, success, bindPhoneResult, errorMsg);
	}

	@Override
	public Object parseResponse(byte[] data) throws IOException {
		return parseBindResult(data);
	}

	public void handleBindResult(boolean userCanceled, boolean success, BindPhoneResult result, String
		errorMsg) {
		// Nothing happens when the user cancelled or the fragment is detached, not even dismissing
		// the dialog.
		if (!userCanceled && !fragment.isDetached()) {
			if (fragment.dialog != null) {
				fragment.dialog.dismiss();
			}
			// Success needs transport success, a parsed result, errNo 0 and bind true; a reply
			// with errNo 0 but bind false goes to the error branch.
			if (success && result != null && result.result != null && result.result.success && result.bind) {
				ProfilePreferences userPrefs = new ProfilePreferences(FinancesSdk.getContext());
				// The flag is saved even when the page is not visible; only the toast and closing
				// depend on visibility.
				userPrefs.edit().putBoolean("user_phone_is_bind", true).commit();

				if (fragment.isVisibleToUser()) {
					String successMsg = FinancesSdk.getContext().getString(R.string.fin_sdk_bindingPhoneSucceed);
					FinancesSdk.getToaster().onMessage(successMsg);

					fragment.setResult(Activity.RESULT_OK, null);
					fragment.closeSelf();
				}
			} else if (fragment.isVisibleToUser()) {
				// An empty or missing msg from the server falls back to the generic error string.
				String remoteMsg = (result != null && result.result != null) ? result.result.tip : null;
				String msg = ValidationUtils.isNotEmpty(remoteMsg) ? remoteMsg : fragment.getString(R.string
					.fin_sdk_appErr);
				FinancesSdk.getToaster().onMessage(msg);
			}
		}
	}

	public BindPhoneResult parseBindResult(byte[] data) throws IOException {
		// Null or empty bodies and any parsing failure all end as IOException, so callers see one
		// failure type.
		if (data == null || data.length < 1) {
			throw new IOException();
		}
		try {
			String jsonContent = new String(data, "UTF-8");
			JSONObject json = new JSONObject(jsonContent);
			BindPhoneResult result = new BindPhoneResult(fragment);
			result.result = new OperationResult();
			JSONObject resultJO = json.optJSONObject("result");
			if (resultJO != null) {
				// A missing result object leaves success false, so bind and status are then not
				// read.
				result.result.success = resultJO.optInt("errNo") == 0;
				result.result.tip = resultJO.optString("msg");
			}
			if (result.result.success) {
				result.bind = json.optBoolean("bind");
				result.status = json.optBoolean("status");
			}

			return result;
		} catch (Throwable e) {
		}
		throw new IOException();
	}
}
