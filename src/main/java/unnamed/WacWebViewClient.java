package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Passes a web view's links and page events to its host (while the host is open). */
public class WacWebViewClient extends WebViewClient {
    private final WebViewContext context;

    public WacWebViewClient(WebViewContext context) {
        this.context = context;
    }

    private WebHost host() {
        WebHost host = context == null ? null : context.getHost();
        return host == null || host.isClosed() ? null : host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebHost host = host();
        return host != null && host.shouldOverrideUrlLoading(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        WebHost host = host();
        if (host != null) {
            host.onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        WebHost host = host();
        if (host != null) {
            host.onPageFinished(url);
        }
    }
}
