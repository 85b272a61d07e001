package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Passes a page's file input to the host's chooser and the picked file back to the page. */
public class FileChooserChromeClient extends WebChromeClient {
    private final FileChooserContract.Host host;

    public FileChooserChromeClient(FileChooserContract.Host host) {
        this.host = host;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        host.openFileChooser(new FileChooserContract.Callback() {
            public void onFileChosen(Uri uri) {
                filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            }
        });
        return true;
    }
}
