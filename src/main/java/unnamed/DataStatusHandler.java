/*
 * Handles the data-status reply. A good reply is one that is not cancelled, is successful and has
 * a non-null result and status with code 200. For a good reply, the handler turns the nullable
 * Boolean flags into plain booleans, saves the update time and status to the user profile store,
 * and posts DataStatusChangedEvent only when the stored status flips. It then writes the new-flow
 * and reward flags to the share-sync store. The listener's onFinished runs after every reply, good
 * or bad.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.DataStatusResult;

public class DataStatusHandler extends BaseResultCallback<DataStatusResult> {

	private Callback listener;
	private long accountId;

    public DataStatusHandler(long id, Callback cb) {
        listener = cb;
        accountId = id;
    }

	@Override
	public Class<DataStatusResult> getResultClass() {
		return DataStatusResult.class;
	}

	@Override
	public void onResult(boolean cancelled, boolean success, DataStatusResult result,
			String error) {
		// A failed, cancelled or non-200 reply skips all store and event updates but still falls
		// through to notify the listener.
		if (cancelled || !success || result == null || result.status == null
				|| result.status.responseCode != 200) {
			
		}else {
			boolean dataStatus = false;
			boolean hasNewFlow = false;
			boolean hasMoneyReward = false;
			if (result.dataStatus != null && result.dataStatus) {
				dataStatus = true;
			} 
			// New flow counts only when accountId is positive: with an id of 0, the flag is
			// written as 0 even if the server reports new flow.
			if (result.hasNewFlow != null && result.hasNewFlow && accountId > 0) {
				hasNewFlow = true;
			} 
			if(result.hasUnWithdrawedFinanceReward != null && result.hasUnWithdrawedFinanceReward) {
				hasMoneyReward = true;
			}
			// profile key 1011 holds the last update time, key 42 the last known data status
			if (result.lastUpdateTime != null) {
				AppGlobals.getUserProfileStore().putLong(1011, result.lastUpdateTime.longValue());
			}
			// Comparing with the stored value first means the event fires only on a change; for
			// example, two replies in a row with dataStatus true post the event at most once.
			if (AppGlobals.getUserProfileStore().getBoolean(42, false) != dataStatus) {
				AppGlobals.getUserProfileStore().putBoolean(42, dataStatus);
				AppGlobals.getEventBus().post(new DataStatusChangedEvent()); 
			} 
			AppGlobals.getNetworkModule().getShareSync().addIntCapped("3", hasNewFlow ? 1 : 0);
			AppGlobals.getNetworkModule().getShareSync().putInt2("2", hasMoneyReward ? 1 : 0);
			AppGlobals.getNetworkModule().getShareSync().putInt2("6", hasMoneyReward ? 1 : 0);
		}
		if(listener != null) {
			listener.onFinished();
		}
		return;
	}

}
