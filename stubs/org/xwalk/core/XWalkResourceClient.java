// Stand-in for Crosswalk's XWalkResourceClient: the URL-override and load-error hooks that
// XWalkView feeds from the platform WebView.
package org.xwalk.core;

public class XWalkResourceClient {

    /** The view is the one this client will be set on; XWalkView passes itself to each callback. */
    public XWalkResourceClient(XWalkView view) {
    }

    /** Returns true to keep the view from loading url itself. */
    public boolean shouldOverrideUrlLoading(XWalkView view, String url) {
        return false;
    }

    /** Called when the main page of a load fails. */
    public void onReceivedLoadError(XWalkView view, int errorCode, String description, String failingUrl) {
    }
}
