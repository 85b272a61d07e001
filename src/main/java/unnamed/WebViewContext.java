package unnamed;

/** What a web view's clients reach: its host. */
public class WebViewContext {
    private final WebHost host;

    public WebViewContext(WebHost host) {
        this.host = host;
    }

    public WebHost getHost() {
        return host;
    }
}
