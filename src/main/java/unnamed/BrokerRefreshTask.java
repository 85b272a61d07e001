package unnamed;

import com.jalvotra.moneymgr.app.act.BrokerAccountDetailActivity;

import java.util.UUID;

/**
 * Hides the refresh header if the given request is still the current one.
 */
public class BrokerRefreshTask implements Runnable {
	final BrokerAccountDetailActivity activity;
	final UUID requestId;

	public BrokerRefreshTask(BrokerAccountDetailActivity instance, UUID id) {
		activity = instance;
		requestId = id;
	}

	@Override
	public void run() {
		// This is a reference comparison, so only the latest request's token matches. A newer
		// request keeps the header shown.
		if (requestId == BrokerAccountDetailActivity.accessRequestToken(activity)
				&& BrokerAccountDetailActivity.accessHeaderFactory(activity) != null)
			BrokerAccountDetailActivity.accessHeaderFactory(activity).reset();
	}
}
