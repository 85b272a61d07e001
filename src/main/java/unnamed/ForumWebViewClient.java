/*
 * Web client for the forum page. It sends links with either of two custom schemes to an app screen
 * through DeepLinkHandler, and shows or hides the fragment's progress bar and error view as pages
 * start, finish or fail.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ForumWebViewClient extends WebViewClient {

    final ForumWebFragment fragment;
    
    ForumWebViewClient(final ForumWebFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        final Uri uri = Uri.parse(url);
        if (uri.getScheme().contentEquals("lanrovan") || uri.getScheme().contentEquals("moneymgr")) {
            final DeepLinkHandler handler = new DeepLinkHandler(fragment.getActivity(), url);
            // Loading is taken over only when the handler resolves the URI and gives an intent;
            // otherwise the WebView handles the URL as usual.
            if (handler.handleUri() && handler.getIntent() != null) {
                fragment.startActivity(handler.getIntent());
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
    
    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        ViewUtils.setVisible(fragment.progressBar);
    }
    
    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        ViewUtils.setGone(fragment.progressBar);
        // Every finished page load also starts a refresh of the local data sync.
        AppGlobals.getNetworkModule().getLocalDataSync().refresh();
    }
    
    @Override
    public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        ViewUtils.setVisible(fragment.errorView);
    }
}
