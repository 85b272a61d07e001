/*
 * Runnable that asks the web activity's base implementation to request share info when run.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.WebActivity_;

public class WebActivityInitRunnable implements Runnable {
	final WebActivity_ activity;

	public WebActivityInitRunnable(WebActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		WebActivity_.invokeSuperRequestShareInfo(activity);
	}
}
