package unnamed;

import android.webkit.ValueCallback;

import com.android.lanrovan.webview.webview.SyncUIThreadSystemWebViewImpl;

public class EvaluateScriptTask {
    public static Runnable create(final SyncUIThreadSystemWebViewImpl view, final String js, final ValueCallback<String> callback) {
        return new Runnable() {
            public void run() {
                SyncUIThreadSystemWebViewImpl.evaluateScriptFor(view, js, callback);
            }
        };
    }
}
