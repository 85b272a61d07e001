package unnamed;

import com.jalvotra.moneymgr.app.act.BrokerAccountDetailActivity;

/**
 * 
 * Last time the broker account data was imported.
 * 
 */
public class ImportedTimeProvider implements LastUpdateTimeProvider {
	final BrokerAccountDetailActivity activity;

	public ImportedTimeProvider(BrokerAccountDetailActivity instance) {
		activity = instance;
	}

	/**
	 * Returns the import time of the shown broker account, or 0 when unknown.
	 */
	@Override
	public long getLastUpdateTime() {

		// Both the account and its loginInfo are checked for null before importedTime is read.
		return (BrokerAccountDetailActivity.accessBrokerAccount(activity) == null
				|| BrokerAccountDetailActivity.accessBrokerAccount(activity).loginInfo == null) ? 0
				: BrokerAccountDetailActivity.accessBrokerAccount(activity).loginInfo.importedTime;
	}
}
