package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

/**
 * Runs a web login page in a WebView. The page counts as signed in once the WebView leaves the
 * login host for another one (the page's redirect target); the cookies the WebView then holds
 * for the Taobao and Alipay sites are handed to the callback with the account and password the
 * user submitted in the page's form (the fields the stored TaobaoUserNameId and TaobaoPasswordId
 * name; a script run on the loaded page hands them to {@link FormReader} on submit).
 */
public class LoginWebHelper {
    private final WebView webView;
    private final String account;
    private LoginCallback callback;
    private String loginHost;
    private boolean reported;
    private volatile String typedAccount;
    private volatile String typedPassword;

    public LoginWebHelper(WebView webView, String account) {
        this.webView = webView;
        this.account = account;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        webView.addJavascriptInterface(new FormReader(), "loginForm");
        webView.setWebViewClient(new LoginClient());
    }

    /** Loads the login page again from the start; callback hears about this load only. */
    public void load(String url, LoginCallback callback) {
        this.callback = callback;
        this.reported = false;
        this.typedAccount = null;
        this.typedPassword = null;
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
        info.account = ValidationUtils.isEmpty(typedAccount) ? account : typedAccount;
        info.password = typedPassword;
        info.tbCookie = cookies.getCookie("https://login.taobao.com");
        info.aliCookie = cookies.getCookie(url);
        callback.onLoginInfo(info);
    }

    /** Called by the page's script when its form is submitted, with the two fields' values. */
    public class FormReader {
        @JavascriptInterface
        public void take(String account, String password) {
            typedAccount = account;
            typedPassword = password;
        }
    }

    private class LoginClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String host = url == null ? null : Uri.parse(url).getHost();
            if (host != null && host.equalsIgnoreCase(loginHost)) {
                PreferencesWrapper prefs = AppGlobals.getComponent().getPrefs();
                view.evaluateJavascript("document.addEventListener('submit',function(){"
                        + "var u=document.getElementById(" + JSONObject.quote(prefs.getString("TaobaoUserNameId", null)) + "),"
                        + "p=document.getElementById(" + JSONObject.quote(prefs.getString("TaobaoPasswordId", null)) + ");"
                        + "if(u&&p)loginForm.take(u.value,p.value);},true);", null);
            }
        }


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
