/*
 * Web view client for the fund position screen. It remembers the URL of the page that last started
 * loading and uses that URL to decide how SSL errors are handled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvotra.moneymgr.app.act.FundPositionActivity;

public class FundPositionWebViewClient extends WebViewClient {
    final FundPositionActivity activity;
    /**
     * Updated on each onPageStarted; it is null before the first page starts, and isCdnUrl returns
     * false for null.
     */
    private String currentUrl;

    public FundPositionWebViewClient(FundPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.currentUrl = url;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // SSL errors cancel the load while the fund page itself is shown
        if (isCdnUrl(currentUrl)) {
            // The decision uses the page URL recorded at start, not the URL of the resource that
            // failed.
            handler.cancel();
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    private boolean isCdnUrl(String url) {
        // Only the prefix is matched, so the query string after '?' may be anything.
        return !ValidationUtils.isEmpty(url) && url.startsWith("http://cdn.example/qian/index.html?");
    }
}
