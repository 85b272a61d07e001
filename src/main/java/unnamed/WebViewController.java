package unnamed;

import java.util.Map;

/** Drives a WebViewInterface: its host, page headers, loads, bridge and navigation. */
public interface WebViewController {
    WebViewContext getWebViewContext();

    WebViewHost getHost();

    void loadUrl(String url, Map<String, String> headers);

    void setExtraHeaders(Map<String, String> headers);

    Map<String, String> getHeaders();

    String getCurrentUrl();

    String getOriginalUrl();

    JsBridge getJsBridge();

    WebNavigator getNavigator();

    /** true when the controller handled the stopped page itself. */
    boolean interceptPageLoadStopped(WebViewInterface view, String url);

    void onDetached();
}
