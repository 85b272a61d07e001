/*
 * Runnable that passes a success flag and a broker account result, captured when it is built, to
 * the activity's callSuperDeliverResult when run, so the delivery happens on whichever thread runs
 * it.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.BrokerAccountDetailActivity_;
import com.lanrovan.money.stock.results.BrokerAccountResult;

/**
 * 股票账户结果刷新页面
 *
 */
public class BrokerAccountResultRunnable implements Runnable {
	
	final BrokerAccountDetailActivity_ activity;
	final boolean success;
	final BrokerAccountResult result;

	
	public BrokerAccountResultRunnable(BrokerAccountDetailActivity_ activity,
			boolean success, BrokerAccountResult result) {
		this.activity = activity;
		this.success = success;
		this.result = result;
	}





	@Override
	public void run() {
		BrokerAccountDetailActivity_.callSuperDeliverResult(activity, success, result);		
	}

}
