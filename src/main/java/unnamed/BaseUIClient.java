package unnamed;

import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

/** The Crosswalk view's page events, passed to its host (while the host is open). */
public class BaseUIClient extends XWalkUIClient {
    protected final WebViewContext context;

    public BaseUIClient(WebViewContext context, XWalkView view) {
        super(view);
        this.context = context;
    }

    @Override
    public void onPageLoadStarted(XWalkView view, String url) {
        WebHost host = context == null ? null : context.getHost();
        if (host != null && !host.isClosed()) {
            host.onPageStarted(url);
        }
    }

    @Override
    public void onPageLoadStopped(XWalkView view, String url, LoadStatus status) {
        WebHost host = context == null ? null : context.getHost();
        if (host != null && !host.isClosed()) {
            host.onPageFinished(url);
        }
    }
}
