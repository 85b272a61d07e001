/*
 * Background-executor task that saves one entry-list result to the cache by calling
 * AccountsMgrActivity_.callSuperSaveCache, scheduled under the given tag, delay and serial key.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.AccountsMgrActivity_;
import com.lanrovan.csw.protocols.results.NbkDetailedEntryListResult;

import org.androidannotations.api.BackgroundExecutor.Task;

public class ResultLoadTask extends Task {
	final AccountsMgrActivity_ activity;
	final NbkDetailedEntryListResult result;

	public ResultLoadTask(AccountsMgrActivity_ instance, String tag, int delay, String serial,
			NbkDetailedEntryListResult res) {
		super(tag, delay, serial);
		activity = instance;
		result = res;
	}

	@Override
	public void execute() {
		try {
			AccountsMgrActivity_.callSuperSaveCache(activity, result);
		} catch (Throwable throwable) {
			// Errors go to the default uncaught-exception handler, which must be installed because
			// it is used without a null check.
			Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
			handler.uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
