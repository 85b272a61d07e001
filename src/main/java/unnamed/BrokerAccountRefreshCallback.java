/*
 * Handles the reply to a broker account refresh. Code 200 posts AccountChangedEvent and fetches
 * the account again. A failed call, a missing status or any other code clears the refreshing flag
 * and shows an error header followed by a timeout. Code 201 shows a different header text and no
 * toast.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.BrokerAccountDetailActivity;
import com.lanrovan.money.stock.results.RefreshBrokerAccountResult;

/**
 * Client callback definition to be invoked in response to the broker account refresh request.
 * 
 */
public class BrokerAccountRefreshCallback extends
		BaseResultCallback<RefreshBrokerAccountResult> {
	final BrokerAccountDetailActivity activity;

	private BrokerAccountRefreshCallback(BrokerAccountDetailActivity instance) {
		activity = instance;
	}

	/**
	 * The provider argument is not stored; only the activity is kept.
	 */
	public BrokerAccountRefreshCallback(BrokerAccountDetailActivity instance, ImportedTimeProvider provider) {
		this(instance);
	}

	@Override
	public void onResult(boolean fromCache, boolean success,
			RefreshBrokerAccountResult result, String errorMessage) {
		// A failed call, a null result and a null status are handled alike, and the caller's
		// errorMessage is the toast text.
		if (!success || result == null || result.status == null) {
			BrokerAccountDetailActivity.accessRefreshing(activity).set(false);
			if (BrokerAccountDetailActivity.accessHeaderFactory(activity) != null) {
				BrokerAccountDetailActivity.accessHeaderFactory(activity).showError(
						"\u66f4\u65b0\u5931\u8d25\uff0c", "\u5173\u95ed");
				// The timeout starts only when a header factory exists, right after its error is
				// shown.
				BrokerAccountDetailActivity.accessStartTimeout(activity);
			}
			// The toast is skipped when the activity helper is not ready, so the message is then
			// lost.
			if (activity.isHelperReady())
				activity.showMessage(errorMessage);
			return;
		}

		// On 200 the refreshing flag stays set here, and the follow-up fetch with true continues
		// the refresh.
		if (result.status.responseCode == 200) {
			//Successful case, update the account.
			AccountChangedEvent event = new AccountChangedEvent();
			activity.getEventBus().post(event);
			BrokerAccountDetailActivity.accessFetchAccount(activity, true);
		}

		else if (result.status.responseCode == 201) {
			BrokerAccountDetailActivity.accessRefreshing(activity).set(false);
			if (BrokerAccountDetailActivity.accessHeaderFactory(activity) != null) {
				BrokerAccountDetailActivity.accessHeaderFactory(activity).showError(
						"\u767b\u5f55\u5df2\u5931\u6548\uff0c", "\u91cd\u65b0\u767b\u5f55");
				BrokerAccountDetailActivity.accessStartTimeout(activity);
			}
		}

		else {
			BrokerAccountDetailActivity.accessRefreshing(activity).set(false);
			if (BrokerAccountDetailActivity.accessHeaderFactory(activity) != null) {
				BrokerAccountDetailActivity.accessHeaderFactory(activity).showError(
						"\u66f4\u65b0\u5931\u8d25\uff0c", "\u5173\u95ed");
				BrokerAccountDetailActivity.accessStartTimeout(activity);
			}
			if (activity.isHelperReady())
				activity.showMessage(result.status.responseInfo);
		}

		return;
	}

	@Override
	public Class<RefreshBrokerAccountResult> getResultClass() {
		return RefreshBrokerAccountResult.class;
	}
}
