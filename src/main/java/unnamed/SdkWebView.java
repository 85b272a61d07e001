package unnamed;

import android.view.View;
import android.webkit.ValueCallback;

import com.android.lanrovan.webview.webview.SettingAccessor;

import java.util.Map;

/**
 * The SDK's web view, whatever engine runs it: loads go through its WebController (which adds the
 * page headers), the bridge carries the page's messages, scripts run in the page.
 */
public interface SdkWebView {
    void setController(WebController controller);

    void applyHeaders(Map<String, String> headers);

    String getCurrentUrl();

    String getStartUrl();

    String getOriginalUrl();

    WebHost getHost();

    void loadUrl(String url, Map<String, String> additionalHttpHeaders);

    /** Loads with the controller's headers, these over them, and a new X-Trace-Id. */
    void loadUrlWithHeaders(String url, Map<String, String> additionalHttpHeaders);

    JsBridge getJsBridge();

    WebViewContext getWebViewContext();

    Navigator getNavigator();

    void evaluateScript(String js, android.webkit.ValueCallback<String> valueCallback);

    SettingAccessor getSetting();

    View getView();
}
