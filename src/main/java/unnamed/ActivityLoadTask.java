/*
 * Background-executor task that loads the cached account data for one activity by calling
 * AccountsMgrActivity_.callSuperLoadCachedData, scheduled under the given tag, delay and serial
 * key.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.AccountsMgrActivity_;

import org.androidannotations.api.BackgroundExecutor.Task;

public class ActivityLoadTask extends Task {
	final AccountsMgrActivity_ activity;

	public ActivityLoadTask(AccountsMgrActivity_ instance, String tag, int delay, String serial) {
		super(tag, delay, serial);
		activity = instance;
	}

	@Override
	public void execute() {
		try {
			AccountsMgrActivity_.callSuperLoadCachedData(activity);
		} catch (Throwable throwable) {
			// Failures go to the process-wide default handler instead of ending silently in the
			// executor; a default handler must be installed, since it is used without a null
			// check.
			Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
			handler.uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
