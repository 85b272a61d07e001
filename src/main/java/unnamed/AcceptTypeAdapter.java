package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.android.lanrovan.webview.webview.WacWebChromeClient;

/** Hands the file chosen for an older page's file input to its callback. */
public class AcceptTypeAdapter {
    public static ValueCallback<Uri> adapter(final ValueCallback<Uri> callback) {
        return new ValueCallback<Uri>() {
            public void onReceiveValue(Uri value) {
                WacWebChromeClient.receiveAcceptTypeUriFor(callback, value);
            }
        };
    }
}
