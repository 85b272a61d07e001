// Stand-in for Crosswalk's XWalkUIClient: page start/stop callbacks, fed by XWalkView from the
// platform WebView's page events.
package org.xwalk.core;

public class XWalkUIClient {

    /** How a page load ended. */
    public enum LoadStatus {
        FINISHED,
        FAILED
    }

    /** The view is the one this client will be set on; XWalkView passes itself to each callback. */
    public XWalkUIClient(XWalkView view) {
    }

    public void onPageLoadStarted(XWalkView view, String url) {
    }

    public void onPageLoadStopped(XWalkView view, String url, LoadStatus status) {
    }
}
