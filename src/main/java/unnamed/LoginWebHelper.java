package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Runs a web login page in a WebView. The page counts as signed in once the WebView leaves the
 * login host for another one (the page's redirect target); the cookies the WebView then holds
 * for the Taobao and Alipay sites are handed to the callback with the account name.
 */
public class LoginWebHelper {
    private final WebView webView;
    private final String account;
    private LoginCallback callback;
    private String loginHost;
    private boolean reported;

    public LoginWebHelper(WebView webView, String account) {
        this.webView = webView;
        this.account = account;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        webView.setWebViewClient(new LoginClient());
    }

    /** Loads the login page again from the start; callback hears about this load only. */
    public void load(String url, LoginCallback callback) {
        this.callback = callback;
        this.reported = false;
        this.loginHost = Uri.parse(url).getHost();
        webView.stopLoading();
        webView.loadUrl(url);
    }

    private void onPageLeft(String url) {
        if (reported || callback == null || url == null) {
            return;
        }
        String host = Uri.parse(url).getHost();
        if (host == null || host.equalsIgnoreCase(loginHost)) {
            return;
        }
        reported = true;
        CookieManager cookies = CookieManager.getInstance();
        LoginInfo info = new LoginInfo();
        info.account = account;
        info.tbCookie = cookies.getCookie("https://login.taobao.com");
        info.aliCookie = cookies.getCookie(url);
        callback.onLoginInfo(info);
    }

    private class LoginClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            String host = url == null ? null : Uri.parse(url).getHost();
            if (!reported && callback != null && host != null && host.equalsIgnoreCase(loginHost)) {
                callback.onStart();
            }
            onPageLeft(url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (!reported && callback != null) {
                callback.onError(description);
            }
        }
    }
}
