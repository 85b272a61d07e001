/*
 * Background task that carries a position list result and passes it, along with the activity, to
 * the base position-loading routine on the executor's thread. Any throwable goes to the default
 * uncaught exception handler.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.LanrovanAccountDetailActivity_;
import com.lanrovan.csw.protocols.results.AccountPositionListResult;

import org.androidannotations.api.BackgroundExecutor;

public class AccountPositionCacheTask extends BackgroundExecutor.Task {
	final LanrovanAccountDetailActivity_ activity;
	/**
	 * Kept from construction until execute runs; the task passes it on unchanged.
	 */
	final AccountPositionListResult result;

	public AccountPositionCacheTask(LanrovanAccountDetailActivity_ activity, String id, int tag, String group,
			AccountPositionListResult result) {
		super(id, tag, group);
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void execute() {
		try {
			LanrovanAccountDetailActivity_.invokeSuperLoadPositions(activity, result);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
