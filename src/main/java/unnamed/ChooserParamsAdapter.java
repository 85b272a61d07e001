package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.android.lanrovan.webview.webview.WacWebChromeClient;

/** Hands the file chosen for a page's file input to the chrome client, which answers the page. */
public class ChooserParamsAdapter {
    public static ValueCallback<Uri> adapt(final WacWebChromeClient client) {
        return new ValueCallback<Uri>() {
            public void onReceiveValue(Uri value) {
                WacWebChromeClient.deliverResultFor(client, value);
            }
        };
    }
}
