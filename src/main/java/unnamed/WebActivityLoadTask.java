/*
 * Background task that loads cached share info through the web activity's base implementation. Any
 * throwable goes to the default uncaught exception handler, not the executor.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.WebActivity_;

import org.androidannotations.api.BackgroundExecutor;

public class WebActivityLoadTask extends BackgroundExecutor.Task {
	final WebActivity_ activity;

	public WebActivityLoadTask(WebActivity_ activity, String id, int tag, String group) {
		super(id, tag, group);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			WebActivity_.invokeSuperLoadCachedShareInfo(activity);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
