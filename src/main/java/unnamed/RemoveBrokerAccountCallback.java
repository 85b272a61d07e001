package unnamed;

import com.jalvotra.moneymgr.app.act.AccountsMgrActivity;
import com.lanrovan.money.stock.results.RemoveBrokerAccountResult;

/**
 * Definition for a callback to be invoked when the response to remove account request
 * is available.
 * 
 */
public class RemoveBrokerAccountCallback extends
		BaseResultCallback<RemoveBrokerAccountResult> {
	final AccountsMgrActivity activity;

	private RemoveBrokerAccountCallback(AccountsMgrActivity instance) {
		activity = instance;
	}

	public RemoveBrokerAccountCallback(AccountsMgrActivity instance, InjectionMarker marker) {
		this(instance);
	}

	@Override
	public void onResult(boolean fromCache, boolean success,
			RemoveBrokerAccountResult result, String errorMessage) {
		// Cached responses and results that arrive while the helper is busy are dropped, so only a
		// fresh response is handled.
		if (fromCache || activity.isHelperBusy())
			return;
		// When the helper is not ready, the same arguments are handed to runOnHelper inside a
		// runnable.
		if (activity.isHelperReady()) {
			handleRemoveResult(success, result, errorMessage);
		} else
			activity.runOnHelper(new RemoveBrokerAccountRunnable(this, success,
					result, errorMessage));
	}

	void handleRemoveResult(boolean success, RemoveBrokerAccountResult result,
			String errorMessage) {
		// A failed call, a missing result or a missing status shows the local error and ends the
		// refresh.
		if (!success || result == null || result.status == null) {
			activity.showMessage(errorMessage);
			AccountsMgrActivity.callHideProgress(activity);
			return;
		}

		// Code 200 marks the list for refresh and reloads it; any other code shows the server's responseInfo and ends
		// the refresh.
		if (result.status.responseCode == 200) {
			AccountsMgrActivity.setNeedRefresh(activity, true);
			AccountsMgrActivity.callRequestEntries(activity);
		} else {
			activity.showMessage(result.status.responseInfo);
			AccountsMgrActivity.callHideProgress(activity);
		}
	}

	@Override
	public Class<RemoveBrokerAccountResult> getResultClass() {
		return RemoveBrokerAccountResult.class;
	}
}
