package unnamed;

import android.view.View;
import android.webkit.ValueCallback;

import java.util.Map;

/**
 * A web view of the pluggable-engine generation (the Crosswalk one among them): driven by a
 * WebViewController, loads with its headers, runs scripts, and its own settings and history.
 */
public interface WebViewInterface {
    /** The engine's settings a page needs. */
    interface Setting {
        void setDomStorageEnabled(boolean b);

        void setJavaScriptEnabled(boolean b);

        void setBuiltInZoomControls(boolean b);

        void setSupportZoom(boolean b);

        void setUseWideViewPort(boolean b);

        void setNeedInitialFocus(boolean b);

        void setAllowFileAccess(boolean b);

        void setLoadWithOverviewMode(boolean b);

        void setUserAgentString(String s);

        void setAppCachePath(String s);

        String getUserAgentString();

        void setDatabasePath(String path);

        void setTextZoom(int size);
    }

    interface ScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    void setController(WebViewController controller);

    void setExtraHeaders(Map<String, String> headerMap);

    String getCurrentUrl();

    String getStartUrl();

    String getOriginalUrl();

    WebViewHost getHost();

    void loadUrl(String url, Map<String, String> headerMap);

    JsBridge getJsBridge();

    WebViewContext getWebViewContext();

    WebNavigator getNavigator();

    void loadWithHeaders(String url, Map<String, String> headerMap);

    void runJavascript(String js, ValueCallback<String> callback);

    Setting getSetting();

    boolean canGoBack();

    void goBack();

    void clearHistory();

    void reload();

    View getView();

    void destroy();
}
