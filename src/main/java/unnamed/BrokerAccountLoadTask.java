/*
 * Runs the broker account activity's cached-result load on the background executor; if the load
 * throws, the Throwable goes to the thread's default uncaught exception handler rather than ending
 * inside the task.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.BrokerAccountDetailActivity_;

import org.androidannotations.api.BackgroundExecutor;

/**
 * 获取证券账户信息
 *
 */
public class BrokerAccountLoadTask extends BackgroundExecutor.Task {

	final BrokerAccountDetailActivity_ activity;
	
	public BrokerAccountLoadTask(BrokerAccountDetailActivity_ activity, String id, int delay, String tag) {
		super(id, delay, tag);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			BrokerAccountDetailActivity_.callSuperLoadCachedResult(activity);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
