/*
 * Receives the bank-list response for RepayExplainActivity. onResult drops canceled responses and
 * any that arrive while the activity's helper is busy. If the helper is not ready yet, it defers
 * handling through RepayBankListNotifier. A successful 200 response has its update time stored and
 * is passed to the activity to save; a failed response shows the message text.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.RepayExplainActivity;
import com.lanrovan.csw.protocols.results.BankListResult;

public class RepayBankListCallback extends BaseResultCallback<BankListResult> {

	final RepayExplainActivity activity;

	private RepayBankListCallback(RepayExplainActivity activity) {
		this.activity = activity;
	}

	// Used by the activity; the second argument is ignored.
	public RepayBankListCallback(RepayExplainActivity activity, RepayExplainAccessTag tag) {
		this(activity);
	}

	@Override
	public Class<BankListResult> getResultClass() {
		return BankListResult.class;
	}

	@Override
	public void onResult(boolean isCanceled, boolean isSuccess, BankListResult result, String information) {
		if (!isCanceled && !activity.isHelperBusy()) {
			if (activity.isHelperReady()) {
				handleResult(isSuccess, result, information);
			} else {
				// The deferred path later runs the same handleResult with the same values.
				activity.runOnHelper(new RepayBankListNotifier(this, isSuccess, result, information));
			}
		}
	}

	void handleResult(boolean isSuccess, BankListResult result, String information) {
		if (isSuccess && result != null && result.status != null) {
			// A successful response with any code other than 200 is neither saved nor reported.
			if (result.status.responseCode == 200) {
				if (result.lastUptTime != null) {
					// Stores the response's last update time under profile key 10002, and only
					// when the response carries one.
					activity.getUserProfileStore().putLong(10002, result.lastUptTime);
				}
				activity.saveBankListResult(result);
			}
		} else {
			activity.showMessage(information);
		}
	}
}
