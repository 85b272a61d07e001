package unnamed;

import java.util.Map;

/** Drives an SdkWebView: its host, page headers, loads, bridge and navigation. */
public interface WebController {
    WebViewContext getWebViewContext();

    WebHost getHost();

    void loadUrl(String url, Map<String, String> headers);

    void applyHeaders(Map<String, String> headers);

    Map<String, String> getHeaders();

    String getCurrentUrl();

    String getOriginalUrl();

    JsBridge getJsBridge();

    Navigator getNavigator();

    /** true when the controller handled the finished page itself. */
    boolean handlePageFinished(SdkWebView view, String url);

    void onDetached();
}
