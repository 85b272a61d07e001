package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The web container's controller: keeps the page headers, the first and the current page, and the
 * bridge; loads go to the view with the headers (scripts run in the page).
 */
public class PageController implements WebController {
    private final WebViewContext context;
    private final Map<String, String> headers = new HashMap<>();
    private SdkWebView view;
    private JsBridge bridge;
    private String originalUrl;
    private String currentUrl;

    public PageController(WebHost host) {
        this.context = new WebViewContext(host);
    }

    /** Joins the view and its bridge to this controller. */
    public void attach(SdkWebView view, JsBridge bridge) {
        this.view = view;
        this.bridge = bridge;
        view.setController(this);
    }

    public WebViewContext getWebViewContext() {
        return context;
    }

    public WebHost getHost() {
        return context.getHost();
    }

    public void loadUrl(String url, Map<String, String> extra) {
        if (url == null) {
            return;
        }
        if (url.startsWith("javascript:")) {
            view.evaluateScript(url, null);
            return;
        }
        if (originalUrl == null) {
            originalUrl = url;
        }
        view.loadUrlWithHeaders(url, extra);
    }

    public void applyHeaders(Map<String, String> more) {
        headers.putAll(more);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public JsBridge getJsBridge() {
        return bridge;
    }

    public Navigator getNavigator() {
        return Navigator.getInstance();
    }

    public boolean handlePageFinished(SdkWebView view, String url) {
        currentUrl = url;
        return false;
    }

    public void onDetached() {
        bridge = null;
    }
}
