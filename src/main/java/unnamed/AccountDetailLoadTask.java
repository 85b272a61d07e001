/*
 * Background task that runs the activity's base load routine through the generated static invoker.
 * Any throwable goes to the thread's default uncaught exception handler and does not escape the
 * executor.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.LanrovanAccountDetailActivity_;

import org.androidannotations.api.BackgroundExecutor;

public class AccountDetailLoadTask extends BackgroundExecutor.Task {
	final LanrovanAccountDetailActivity_ activity;

	public AccountDetailLoadTask(LanrovanAccountDetailActivity_ activity, String id, int tag, String group) {
		super(id, tag, group);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			LanrovanAccountDetailActivity_.invokeSuperLoad(activity);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
