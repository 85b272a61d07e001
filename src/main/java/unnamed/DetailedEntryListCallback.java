/*
 * Handles a list response that should lead to a reload. Cached responses and responses that arrive
 * while the activity helper is busy are dropped. Otherwise handleListResult runs at once if the
 * helper is ready, or is queued through runOnHelper. Code 200 marks the activity for refresh and
 * requests the entries again. Any failure shows a message and hides the progress.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.AccountsMgrActivity;
import com.lanrovan.csw.protocols.results.NbkDetailedEntryListResult;

/**
 * Definition for a callback to be invoked when the response to detailed entry list request
 * is available.
 * 
 */
public class DetailedEntryListCallback extends
		BaseResultCallback<NbkDetailedEntryListResult> {
	final AccountsMgrActivity activity;

	private DetailedEntryListCallback(AccountsMgrActivity instance) {
		activity = instance;
	}

	public DetailedEntryListCallback(AccountsMgrActivity instance, InjectionMarker marker) {
		this(instance);
	}

	@Override
	public void onResult(boolean fromCache, boolean success, NbkDetailedEntryListResult result,
			String errorMessage) {
		if (fromCache || activity.isHelperBusy())
			return;

		if (activity.isHelperReady()) {
			handleListResult(success, result, errorMessage);
		} else {
			// The runnable carries the same arguments, so handling later gives the same outcome as
			// handling now.
			activity.runOnHelper(new DetailedEntryListRunnable(this, success,
					result, errorMessage));
		}
	}

	void handleListResult(boolean success, NbkDetailedEntryListResult result,
			String errorMessage) {
		if (!success || result == null || result.status == null) {
			activity.showMessage(errorMessage);
			AccountsMgrActivity.callHideProgress(activity);
			return;
		}

		// Progress is not hidden on this branch; it stays up while the entries are requested
		// again.
		if (result.status.responseCode == 200) {
			AccountsMgrActivity.setNeedRefresh(activity, true);
			AccountsMgrActivity.callRequestEntries(activity);
		} else {
			activity.showMessage(result.status.responseInfo);
			AccountsMgrActivity.callHideProgress(activity);
		}
	}

	@Override
	public Class<NbkDetailedEntryListResult> getResultClass() {
		return NbkDetailedEntryListResult.class;
	}
}
