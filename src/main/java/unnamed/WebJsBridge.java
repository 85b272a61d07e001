/*
 * Methods exposed to page scripts for closing the web screen.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.jalvotra.moneymgr.app.act.WebActivity;

public class WebJsBridge {
	final WebActivity activity;
	private WebActivity backTarget;

	public WebJsBridge(WebActivity activity, WebActivity backTarget) {
		this.activity = activity;
		this.backTarget = backTarget;
	}

	@JavascriptInterface
	public void close() {
		// With a null back target this call does nothing.
		if (backTarget != null) {
			backTarget.onBackPressed();
		}
	}

	@JavascriptInterface
	public void close(String tag) {
		// True only for "a" in either letter case; null or any other value gives false.
		activity.setIsCloseHome("a".equalsIgnoreCase(tag));
	}
}
