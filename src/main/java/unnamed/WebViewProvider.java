package unnamed;

import android.content.Context;

/** A web engine: makes its web views and has its cookie store. */
public interface WebViewProvider {
    WebViewInterface createWebView(Context context);

    WebCookieManager getCookieManager();
}
