// Stand-in for Crosswalk's XWalkDownloadListener: told by XWalkView when a link leads to a
// download instead of a page.
package org.xwalk.core;

import android.content.Context;

public abstract class XWalkDownloadListener {

    /** The context is accepted for the subclass's use; this base class needs none. */
    public XWalkDownloadListener(Context context) {
    }

    public abstract void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength);
}
