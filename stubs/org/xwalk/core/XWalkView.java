// Stand-in for Crosswalk's XWalkView: here it is the platform android.webkit.WebView, with the
// Crosswalk-style members the app calls (clients, download listener, load with headers,
// navigation history, reload(mode), onDestroy) mapped onto the WebView's own.
package org.xwalk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

public class XWalkView extends WebView {

    private XWalkUIClient uiClient;
    private XWalkResourceClient resourceClient;
    private final XWalkNavigationHistory navigationHistory = new XWalkNavigationHistory(this);

    public XWalkView(Context context) {
        super(context);
        super.setWebViewClient(new ClientBridge());
    }

    public XWalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setWebViewClient(new ClientBridge());
    }

    public void setUIClient(XWalkUIClient client) {
        this.uiClient = client;
    }

    public void setResourceClient(XWalkResourceClient client) {
        this.resourceClient = client;
    }

    public void setDownloadListener(final XWalkDownloadListener listener) {
        if (listener == null) {
            super.setDownloadListener(null);
            return;
        }
        super.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                    String mimetype, long contentLength) {
                listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    /**
     * Loads url, or, when content is non-null, shows content as HTML with url as its base. The
     * headers go with the request when a URL is loaded.
     */
    public void load(String url, String content, Map<String, String> headers) {
        if (content != null) {
            super.loadDataWithBaseURL(url, content, "text/html", "UTF-8", null);
        } else if (headers != null && !headers.isEmpty()) {
            super.loadUrl(url, headers);
        } else {
            super.loadUrl(url);
        }
    }

    /** Reloads the current page; the mode is accepted and the platform's normal reload is used. */
    public void reload(int mode) {
        super.reload();
    }

    public XWalkNavigationHistory getNavigationHistory() {
        return navigationHistory;
    }

    /** Releases the underlying WebView. */
    public void onDestroy() {
        super.destroy();
    }

    // History operations go to WebView's own methods, so subclasses that override canGoBack(),
    // goBack() or clearHistory() to use the navigation history do not loop back into themselves.

    boolean historyCanGoBack() {
        return super.canGoBack();
    }

    boolean historyCanGoBackOrForward(int steps) {
        return super.canGoBackOrForward(steps);
    }

    void historyGoBackOrForward(int steps) {
        super.goBackOrForward(steps);
    }

    void historyClear() {
        super.clearHistory();
    }

    /** Forwards the WebView's page events to the UI and resource clients. */
    private class ClientBridge extends WebViewClient {

        private boolean mainFrameFailed;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return resourceClient != null
                    && resourceClient.shouldOverrideUrlLoading(XWalkView.this, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mainFrameFailed = false;
            if (uiClient != null) {
                uiClient.onPageLoadStarted(XWalkView.this, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (uiClient != null) {
                uiClient.onPageLoadStopped(XWalkView.this, url, mainFrameFailed
                        ? XWalkUIClient.LoadStatus.FAILED
                        : XWalkUIClient.LoadStatus.FINISHED);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                mainFrameFailed = true;
                if (resourceClient != null) {
                    resourceClient.onReceivedLoadError(XWalkView.this, error.getErrorCode(),
                            String.valueOf(error.getDescription()), request.getUrl().toString());
                }
            }
        }
    }
}
