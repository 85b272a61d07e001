// Stand-in for Crosswalk's XWalkCookieManager: hands on to the platform WebView's CookieManager.
package org.xwalk.core;

import android.webkit.CookieManager;

public class XWalkCookieManager {

    private final CookieManager cookieManager = CookieManager.getInstance();

    public XWalkCookieManager() {
    }

    public void setAcceptCookie(boolean accept) {
        cookieManager.setAcceptCookie(accept);
    }

    public void setCookie(String url, String value) {
        cookieManager.setCookie(url, value);
    }

    public String getCookie(String url) {
        return cookieManager.getCookie(url);
    }

    /** Writes cookies held in memory to storage. */
    public void flushCookieStore() {
        cookieManager.flush();
    }
}
