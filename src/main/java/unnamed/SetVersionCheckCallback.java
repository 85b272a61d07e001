/*
 * Handles the version-check response for SetActivity. A response that is not canceled, is
 * successful and carries status 200 is stored on the activity through setVersionResult, where the
 * download callback reads its url and version number.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.SetActivity;
import com.lanrovan.csw.protocols.results.CheckVersionResult;

public class SetVersionCheckCallback extends BaseResultCallback<CheckVersionResult> {
	final SetActivity activity;

	private SetVersionCheckCallback(SetActivity activity) {
		this.activity = activity;
	}

	// Used by the activity; the second argument is ignored.
	public SetVersionCheckCallback(SetActivity activity, SetLogoutCallback tag) {
		this(activity);
	}

	@Override
	public Class<CheckVersionResult> getResultClass() {
		return CheckVersionResult.class;
	}

	@Override
	public void onResult(boolean isCanceled, boolean isSuccess, CheckVersionResult result, String information) {
		if (!isCanceled && isSuccess && result != null && result.status != null
				&& result.status.responseCode == 200) {
			SetActivity.setVersionResult(activity, result);
			// Only a reported new version shows the marker view; this callback never hides it
			// again.
			if (result.hasNewVersion) {
				ViewUtils.setVisible(activity.findViewById(R.id.set_new_version));
			}
		}
	}
}
