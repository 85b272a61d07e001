/*
 * Web view client for the gift screen. It forwards page events, URL decisions and SSL errors to
 * the gift activity, and shows a progress view while a page loads. SSL handling is left entirely
 * to gift.handleSslError.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvotra.moneymgr.app.act.GiftActivity;

public final class GiftWebViewClient extends WebViewClient {
    final GiftActivity activity;
    /**
     * Held apart from activity; every page event goes to gift, not to activity.
     */
    private GiftActivity gift;
    private View progressView;

    public GiftWebViewClient(GiftActivity activity, GiftActivity gift, View progressView) {
        this.activity = activity;
        this.gift = gift;
        this.progressView = progressView;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        this.gift.handleSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // URLs accepted by the activity are loaded here; all others are blocked
        boolean result = !this.gift.shouldHandleUrl(view, url);
        if (!result) {
            view.loadUrl(url);
        }
        return result;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The gift callback runs before the progress view is hidden, and on start it runs after
        // the view is shown, so both callbacks see the view visible.
        this.gift.onPageFinished(view, url);
        this.progressView.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.progressView.setVisibility(View.VISIBLE);
        this.gift.onPageStarted(view, url, favicon);
    }
}
