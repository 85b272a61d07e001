package unnamed;

import android.webkit.DownloadListener;

import com.android.lanrovan.webview.webview.SystemWebViewImpl;

/** A page's download opens in the browser (or the app that takes the link). */
public class DownloadListenerFactory {
    public static DownloadListener create(final SystemWebViewImpl webView) {
        return new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                SystemWebViewImpl.openInBrowserFor(webView, url, userAgent, contentDisposition, mimetype, contentLength);
            }
        };
    }
}
