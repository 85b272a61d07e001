package unnamed;

import org.xwalk.core.XWalkResourceClient;
import org.xwalk.core.XWalkView;

/** The Crosswalk view's links, offered to its host first. */
public class BaseResourceClient extends XWalkResourceClient {
    private final WebViewContext context;

    public BaseResourceClient(WebViewContext context, XWalkView view) {
        super(view);
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(XWalkView view, String url) {
        WebHost host = context == null ? null : context.getHost();
        return host != null && !host.isClosed() && host.shouldOverrideUrlLoading(url);
    }
}
