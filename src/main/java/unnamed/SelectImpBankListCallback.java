/*
 * Receives the bank-list response for SelectImpAccountActivity. onResult drops canceled responses
 * and any that arrive while the activity's helper is busy. Other responses are handled at once, or
 * deferred through SelectImpBankListNotifier until the helper is ready. A 200 response stores its
 * update time and goes to handleBankListResult. Every other outcome ends with the activity's
 * fragment refreshed.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.SelectImpAccountActivity;
import com.lanrovan.csw.protocols.results.NbkBankListResult;

public class SelectImpBankListCallback extends BaseResultCallback<NbkBankListResult> {

	final SelectImpAccountActivity activity;

	private SelectImpBankListCallback(SelectImpAccountActivity activity) {
		this.activity = activity;
	}

	// Used by the activity; the second argument is ignored.
	public SelectImpBankListCallback(SelectImpAccountActivity activity, SelectImpAccessTag tag) {
		this(activity);
	}

	@Override
	public Class<NbkBankListResult> getResultClass() {
		return NbkBankListResult.class;
	}

	@Override
	public void onResult(boolean isCanceled, boolean isSuccess, NbkBankListResult result, String information) {
		if (isCanceled || activity.isHelperBusy())
			return;

		if (activity.isHelperReady()) {
			handleResult(isSuccess, result, information);
		} else {
			activity.runOnHelper(new SelectImpBankListNotifier(this, isSuccess, result, information));
		}

	}

	void handleResult(boolean isSuccess, NbkBankListResult result, String information) {
		if (isSuccess && result != null && result.status != null) {
			if (result.status.responseCode == 200) {
				if (result.lastUptTime != null) {
					// The last update time is stored under profile key 10002 in the other
					// callback, but here it goes under key 1012.
					activity.getUserProfileStore().putLong(1012, result.lastUptTime);
				}
				activity.handleBankListResult(result);
				// Returning here skips the fragment refresh that every other path reaches.
				return;
			} else if (result.status.responseCode != 304) {
				activity.showMessage(result.status.responseInfo);
			}

		} else {
			activity.showMessage(information);
		}
		SelectImpAccountActivity.refreshFragment(activity);
	}

}
