/*
 * Handles the activation reply: only a reply that is not cancelled, is successful and has a
 * non-null status with code 200 sets the "Activation" preference to true; any other reply leaves
 * the preference as it was.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.AppActivationResult;

public class AppActivationHandler extends BaseResultCallback<AppActivationResult> {

	@Override
	public void onResult(boolean cancelled, boolean success, AppActivationResult result,
			String error) {
		if (cancelled || !success || result == null
				|| result.status == null || result.status.responseCode != 200) {
			return;
		}
		AppGlobals.getPreferences().edit().putBoolean("Activation", true).commit();
		return;
	}

	@Override
	public Class<AppActivationResult> getResultClass() {
		return AppActivationResult.class;
	}

}
