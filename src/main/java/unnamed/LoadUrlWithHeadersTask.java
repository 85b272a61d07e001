package unnamed;

import com.android.lanrovan.webview.webview.SyncUIThreadSystemWebViewImpl;

import java.util.Map;

public class LoadUrlWithHeadersTask {
    public static Runnable create(final SyncUIThreadSystemWebViewImpl view, final String url, final Map<String, String> headers) {
        return new Runnable() {
            public void run() {
                SyncUIThreadSystemWebViewImpl.loadUrlWithHeadersFor(view, url, headers);
            }
        };
    }
}
