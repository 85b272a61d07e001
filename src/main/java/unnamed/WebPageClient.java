/*
 * WebView client that forwards page events to a callback activity and shows a progress view while
 * a page loads.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvotra.moneymgr.app.act.WebActivity;

public final class WebPageClient extends WebViewClient {
	final WebActivity activity;
	private WebActivity callback;
	private View progressView;

	public WebPageClient(WebActivity activity, WebActivity callback, View progressView) {
		this.activity = activity;
		this.callback = callback;
		this.progressView = progressView;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		callback.onReceivedSslError(view, handler, error);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The callback's answer is inverted. False stops the WebView from loading the URL, while
		// true makes this client load it explicitly and return false.
		if (!callback.shouldOverrideUrlLoading(view, url)) {
			return true;
		} else {
			view.loadUrl(url);
			return false;
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		callback.onPageFinished(view, url);
		// The progress view shown in onPageStarted is hidden once each page finishes.
		progressView.setVisibility(View.GONE);

		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		progressView.setVisibility(View.VISIBLE);
		callback.onPageStarted(view, url, favicon);
	}
}
