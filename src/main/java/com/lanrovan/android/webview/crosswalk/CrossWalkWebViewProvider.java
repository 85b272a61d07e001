/*
 * Supplies Crosswalk-backed web views and cookie access to callers of WebViewProvider.
 * createWebView returns a new CrossWalkWebViewImpl on every call. The cookie adapter is created on
 * first request and reused for the provider's lifetime. The adapter normalizes each URL with
 * NormalizedUrl and then delegates to one XWalkCookieManager.
 */
package com.lanrovan.android.webview.crosswalk;

import android.content.Context;
import android.support.annotation.Keep;

import org.xwalk.core.XWalkCookieManager;

import unnamed.Logger;
import unnamed.NormalizedUrl;
import unnamed.WebCookieManager;
import unnamed.WebViewInterface;
import unnamed.WebViewProvider;

/**
 * 以Crosswalk为基础实现的WebView容器提供商
 */
@Keep
public class CrossWalkWebViewProvider implements WebViewProvider {
    private WebCookieManager mCookieManager;

    public CrossWalkWebViewProvider() {
        Logger.debug("CrossWalkWebViewProvider", "use CrossWalkWebViewProvider");
    }

    @Override
    public WebViewInterface createWebView(Context context) {
        return new CrossWalkWebViewImpl(context);
    }

    @Override
    public WebCookieManager getCookieManager() {
        // Created on first use; later calls on the same provider return the same adapter.
        if (mCookieManager == null) {
            mCookieManager = new CookieManagerAdapter();
        }
        return mCookieManager;
    }

    class CookieManagerAdapter implements WebCookieManager {
        XWalkCookieManager cookieManager = new XWalkCookieManager();

        @Override
        public void setCookie(String url, String cookie) {
            try {
                // Cookie acceptance is switched on before every write. Any exception from either
                // call is logged and swallowed, so callers get no failure signal.
                cookieManager.setAcceptCookie(true);
                cookieManager.setCookie(formatUrl(url), cookie);
            } catch (Exception e) {
                Logger.error("CrossWalkCookieManager", "setCookie failed", e);
            }
        }

        @Override
        public void flush() {
            cookieManager.flushCookieStore();
        }

        @Override
        public String getCookie(String url) {
            // The URL is normalized the same way as in setCookie, so reads and writes use matching
            // keys.
            return cookieManager.getCookie(formatUrl(url));
        }

        private String formatUrl(String url) {
            return new NormalizedUrl(url).toString();
        }
    }
}
