/*
 * Applies a fresh entry list to the accounts screen. Cached responses are ignored, and each other
 * response is handled at once when the activity helper is ready or queued through runOnHelper.
 * Unlike the list and remove callbacks, it does not drop responses while the helper is busy.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.AccountsMgrActivity;
import com.lanrovan.csw.protocols.results.NbkDetailedEntryListResult;

/**
 * Definition for a callback to be invoked when the response to detailed entry list request
 * is available.
 * 
 */
public class EntryListRefreshCallback extends
		BaseResultCallback<NbkDetailedEntryListResult> {
	final AccountsMgrActivity activity;

	private EntryListRefreshCallback(AccountsMgrActivity instance) {
		activity = instance;
	}

	public EntryListRefreshCallback(AccountsMgrActivity instance, InjectionMarker marker) {
		this(instance);
	}

	@Override
	public void onResult(boolean fromCache, boolean success, NbkDetailedEntryListResult result,
			String errorMessage) {
		if (fromCache)
			return;

		if (activity.isHelperReady()) {
			handleRefreshResult(success, result, errorMessage);
		} else {
			activity.runOnHelper(new EntryListRefreshRunnable(this, success,
					result, errorMessage));
		}
	}

	void handleRefreshResult(boolean success, NbkDetailedEntryListResult result,
			String errorMessage) {
		if (!success || result == null || result.status == null) {
			activity.showMessage(errorMessage);
			AccountsMgrActivity.callHideProgress(activity);
			return;
		}

		// Binding with false comes before caching, so the screen shows the new list even if saving
		// it fails.
		if (result.status.responseCode == 200) {
			// The fresh list is bound, then cached.
			AccountsMgrActivity.callBindEntries(activity, false,
					result);
			activity.saveCache(result);
		} else
			activity.showMessage(result.status.responseInfo);
		// Reached for both response codes, so the progress is hidden whenever a response arrives,
		// as it also is on failure above.
		AccountsMgrActivity.callHideProgress(activity);
	}

	@Override
	public Class<NbkDetailedEntryListResult> getResultClass() {
		return NbkDetailedEntryListResult.class;
	}
}
