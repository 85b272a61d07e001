package unnamed;

import com.android.lanrovan.webview.webview.SyncUIThreadSystemWebViewImpl;

import java.util.Map;

public class LoadUrlTask {
    public static Runnable create(final SyncUIThreadSystemWebViewImpl view, final String url, final Map<String, String> headers) {
        return new Runnable() {
            public void run() {
                SyncUIThreadSystemWebViewImpl.loadUrlFor(view, url, headers);
            }
        };
    }
}
