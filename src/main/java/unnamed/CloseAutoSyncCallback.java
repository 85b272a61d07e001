package unnamed;

import com.jalvotra.moneymgr.app.act.AccountsMgrActivity;

/**
 * Handles the reply to closing an entry's automatic sync. On success the entry list is loaded again and
 * account listeners are told on leaving the screen; otherwise the error is shown.
 */
public class CloseAutoSyncCallback extends BaseResultCallback<StatusResult> {
	final AccountsMgrActivity activity;

	public CloseAutoSyncCallback(AccountsMgrActivity activity, InjectionMarker marker) {
		this.activity = activity;
	}

	@Override
	public Class<StatusResult> getResultClass() {
		return StatusResult.class;
	}

	@Override
	public void onResult(boolean fromCache, boolean success, final StatusResult result, final String errorMessage) {
		// Cached replies and replies after the screen is gone are dropped; while the screen is
		// paused the reply waits for resume.
		if (fromCache || activity.isHelperBusy()) {
			return;
		}
		if (activity.isHelperReady()) {
			handleResult(success, result, errorMessage);
		} else {
			final boolean ok = success;
			activity.runOnHelper(new Runnable() {
				@Override
				public void run() {
					handleResult(ok, result, errorMessage);
				}
			});
		}
	}

	void handleResult(boolean success, StatusResult result, String errorMessage) {
		AccountsMgrActivity.callHideProgress(activity);
		if (!success || result == null || result.status == null) {
			activity.showMessage(errorMessage);
		} else if (result.isOk()) {
			AccountsMgrActivity.setNeedRefresh(activity, true);
			AccountsMgrActivity.callRequestEntries(activity);
		} else {
			activity.showMessage(result.status.responseInfo);
		}
	}
}
