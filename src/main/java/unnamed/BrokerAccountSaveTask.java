/*
 * Background task that saves one broker account result into the activity's cache through
 * callSuperSaveCache.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.BrokerAccountDetailActivity_;
import com.lanrovan.money.stock.results.BrokerAccountResult;

import org.androidannotations.api.BackgroundExecutor;

public class BrokerAccountSaveTask extends BackgroundExecutor.Task {

	final BrokerAccountDetailActivity_ activity;
	final BrokerAccountResult result;
	
	
	public BrokerAccountSaveTask(BrokerAccountDetailActivity_ activity,
			String id, int delay, String tag, BrokerAccountResult result) {
		super(id, delay, tag);
		this.activity = activity;
		this.result = result;
	}
	

	@Override
	public void execute() {
		try {
			BrokerAccountDetailActivity_.callSuperSaveCache(activity, result);
		} catch (Throwable e) {
			// Any failure, errors included, is forwarded to the default uncaught exception handler
			// on the worker thread instead of ending silently inside the executor.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}
