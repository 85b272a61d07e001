/*
 * Holds one success flag and broker account result and passes them to
 * BrokerAccountDetailActivity.accessShowResult when run, so the result is shown where this
 * Runnable is executed.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.BrokerAccountDetailActivity;
import com.lanrovan.money.stock.results.BrokerAccountResult;

public class BrokerAccountUpdateRunnable implements Runnable {
	final BrokerAccountDetailActivity activity;
	final boolean success;
	final BrokerAccountResult result;

	public BrokerAccountUpdateRunnable(BrokerAccountDetailActivity instance, boolean status,
			BrokerAccountResult res) {
		activity = instance;
		success = status;
		result = res;
	}

	@Override
	public void run() {
		BrokerAccountDetailActivity.accessShowResult(activity, success, result);
	}
}
