/*
 * Wraps the platform WebView as an SdkWebView and delegates navigation, header, bridge and context
 * queries to a WebController supplied through setController. Setting the controller installs the
 * download listener, chrome client and view client. It must happen before pages load and before
 * most accessors are used, because they dereference the controller. Script evaluation and destroy
 * share the destroyed flag under the instance lock, so no script runs once the view is torn down.
 * The class also switches accessibility off on one platform level and restores it on destroy, and
 * it turns a missing WebView provider into a destroy rather than a crash.
 */
package com.android.lanrovan.webview.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DownloadListenerFactory;
import unnamed.JsBridge;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.SdkWebView;
import unnamed.TraceIdProvider;
import unnamed.UrlUtils;
import unnamed.WacWebViewClient;
import unnamed.WebController;
import unnamed.WebHost;
import unnamed.WebViewContext;

public class SystemWebViewImpl extends WebView implements SdkWebView {


    /**
     * Read on every geolocation prompt: both the grant and the retain flag passed to the callback
     * come from this value, and it starts out denying.
     */
    public AtomicBoolean geolocationAllowed = new AtomicBoolean(false);

    private WebController controller;

    /**
     * URL most recently reported by onPageStarted; it stays null until the first page starts.
     */
    private String startUrl;

    /**
     * Set under the instance lock by destroy and checked under the same lock by evaluateScript.
     */
    private boolean destroyed = false;

    private ScrollListener scrollChangeListener;

    /**
     * Null until disableAccessibilityIfNeeded turns accessibility off, then true, so
     * restoreAccessibility knows to switch it back on.
     */
    private Boolean previousAccessibilityState;

    /**
     * Forwards each setting straight to this view's platform WebSettings, so callers can change
     * settings through the SdkWebView interface.
     */
    private SettingAccessor settingAccessor = new SettingAccessor() {
        @Override
        public void setDomStorageEnabled(boolean enabled) {
            getSettings().setDomStorageEnabled(enabled);
        }

        @Override
        public void setJavaScriptEnabled(boolean enabled) {
            getSettings().setJavaScriptEnabled(enabled);
        }

        @Override
        public void setBuiltInZoomControls(boolean flag) {
            getSettings().setBuiltInZoomControls(flag);

        }

        @Override
        public void setSupportZoom(boolean support) {
            getSettings().setSupportZoom(support);
        }

        @Override
        public void setUseWideViewPort(boolean use) {
            getSettings().setUseWideViewPort(use);
        }

        @Override
        public void setAppCacheEnabled(boolean flag) {
            getSettings().setAppCacheEnabled(flag);
        }

        @Override
        public void setAllowFileAccess(boolean allow) {
            getSettings().setAllowFileAccess(allow);
        }

        @Override
        public void setDatabaseEnabled(boolean flag) {
            getSettings().setDatabaseEnabled(flag);
        }

        @Override
        public void setUserAgentString(String ua) {
            getSettings().setUserAgentString(ua);
        }

        @Override
        public void setAppCachePath(String appCachePath) {
            getSettings().setAppCachePath(appCachePath);
        }

        @Override
        public String getUserAgentString() {
            return getSettings().getUserAgentString();
        }

        @Override
        public void setGeolocationDatabasePath(String path) {
            getSettings().setGeolocationDatabasePath(path);
        }

        @Override
        public void setTextZoom(int zoomPercentage) {
            getSettings().setTextZoom(zoomPercentage);
        }
    };

    private boolean historyEnabled = true;

    public SystemWebViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SystemWebViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SystemWebViewImpl(Context context) {
        this(context, null);
    }

    /**
     * Each call reinstalls every client, so a second controller replaces the listeners built from
     * the first controller's context.
     */
    @Override
    public void setController(WebController controller) {
        this.controller = controller;
        setupClients();

    }

    @Override
    public void applyHeaders(Map<String, String> headers) {
        controller.applyHeaders(headers);
    }

    @Override
    public String getCurrentUrl() {
        return controller.getCurrentUrl();
    }

    @Override
    public String getStartUrl() {
        return startUrl;
    }

    @Override
    public String getOriginalUrl() {
        return controller.getOriginalUrl();
    }

    @Override
    public WebHost getHost() {
        return controller.getHost();
    }

    /**
     * Routes through the controller rather than the platform loader; loadUrlWithHeaders is the
     * path that reaches the platform directly.
     */
    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        controller.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public JsBridge getJsBridge() {
        return controller.getJsBridge();
    }

    @Override
    public WebViewContext getWebViewContext() {
        return controller.getWebViewContext();
    }

    @Override
    public Navigator getNavigator() {
        return controller.getNavigator();
    }

    /**
     * The controller must already be set, because it is notified on every detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        controller.onDetached();

    }

    /**
     * Runs the teardown under the same lock that evaluateScript takes, so a script call either
     * finishes before teardown or sees destroyed and returns.
     */
    @Override
    public void destroy() {
        synchronized (this) {
            detachAndClear();
            if (historyEnabled) {
                restoreAccessibility();
                super.destroy();
            }
            this.destroyed = true;
        }
    }

    /**
     * Removes child views, unhooks this view from its parent, drops its tag and clears history;
     * any non-null parent is cast to ViewGroup.
     */
    public void detachAndClear() {
        removeAllViews();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        setTag(null);
        clearHistory();
    }


    /**
     * Called from setController, so the controller is non-null here and its context feeds both
     * clients.
     */
    private void setupClients() {
        // Drops the JavaScript interfaces registered under these three names before any page can
        // use them.
        if (Build.VERSION.SDK_INT >= 11) {
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
            removeJavascriptInterface("searchBoxJavaBridge_");
        }
        disableAccessibilityIfNeeded();
        // A software layer is forced for one device brand on API 11 and later.
        if ("Xiaomi".equalsIgnoreCase(Build.BRAND) && Build.VERSION.SDK_INT >= 11) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        setDownloadListener(DownloadListenerFactory.create(this));
        setWebChromeClient(new WacWebChromeClient(controller.getWebViewContext()) {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Answers the prompt at once from geolocationAllowed, with the retain argument
                // equal to the grant, and then lets the base client run.
                callback.invoke(origin, geolocationAllowed.get(), geolocationAllowed.get());
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        setWebViewClient(new WacWebViewClient(controller.getWebViewContext()) {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Remembered so that getStartUrl can report the URL of the page being loaded.
                SystemWebViewImpl.this.startUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The controller gets first claim on the finish event; the base client runs only
                // when the controller returns false.
                if (!controller.handlePageFinished(SystemWebViewImpl.this, url)) {
                    super.onPageFinished(view, url);
                }
            }
        });
    }

    /**
     * Starts an ACTION_VIEW intent for the URL on the host activity; any exception, including one
     * from a null host, is swallowed.
     */
    private void openInBrowser(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            Activity activity = getHost().getActivity();
            activity.startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public void loadUrlWithHeaders(String url, Map<String, String> additionalHttpHeaders) {
        // Builds the headers in three layers: the controller's defaults, then the caller's map,
        // then a fresh trace id. For example, defaults {A:1} with extra {A:2, B:3} give {A:2, B:3}
        // plus a new X-Trace-Id, and any X-Trace-Id the caller supplies is overwritten.
        Map<String, String> finalHeaders = new HashMap<String, String>(controller.getHeaders());
        if (additionalHttpHeaders != null) {
            finalHeaders.putAll(additionalHttpHeaders);
        }
        finalHeaders.put("X-Trace-Id", TraceIdProvider.getInstance().nextTraceId());
        // Calls the platform loader directly, skipping this class's loadUrl override, which goes
        // through the controller.
        super.loadUrl(url, finalHeaders);
    }

    @Override
    public void evaluateScript(String js, ValueCallback<String> valueCallback) {
        if (js == null) {
            return;
        }
        synchronized (this) {
            if (destroyed) {
                return;
            }
            if (Logger.DEBUG) {
                Logger.debug("SystemWebViewImpl", "run js:" + js);
            }
            // Adds the scheme prefix when it is absent, so foo() becomes javascript:foo(); the
            // prefixed form is also what the loadUrl fallback runs.
            if (!js.startsWith("javascript:")) {
                js = "javascript:" + js;
            }
            try {
                // API 19 and later evaluate through evaluateJavascript and deliver the result to
                // valueCallback; older levels load the script as a URL and never invoke the
                // callback.
                if (Build.VERSION.SDK_INT >= 19) {
                    super.evaluateJavascript(js, valueCallback);
                } else {
                    super.loadUrl(js);
                }
            } catch (Exception e) {
                Logger.error("SystemWebViewImpl", "evalJavascript failed", e);
            }
        }

    }

    @Override
    public SettingAccessor getSetting() {
        return settingAccessor;
    }

    @Override
    public void reload() {
        // When the page URL is valid, reload becomes a controller load of the current URL, or of
        // the original URL if the current one is null; otherwise the platform reload runs.
        if (UrlUtils.isValidUrl(getUrl())) {
            controller.loadUrl(getCurrentUrl() != null ? getCurrentUrl() : getOriginalUrl(), null);
        } else {
            super.reload();
        }
    }

    public void setWebViewScrollChangeListener(ScrollListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    /**
     * After the platform handles the scroll, the listener, if one is set, receives the same new
     * and old offsets.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public View getView() {
        return this;
    }


    /**
     * Acts only on API 17 and only once: previousAccessibilityState stays set after the first
     * switch-off, so later calls leave accessibility alone.
     */
    protected void disableAccessibilityIfNeeded() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (previousAccessibilityState == null && isAccessibilityEnabled()) {
                previousAccessibilityState = true;
                setAccessibilityEnabled(false);
            }
        }
    }

    @SuppressWarnings("all")
    private boolean isAccessibilityEnabled() {
        AccessibilityManager am = (AccessibilityManager) getContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);

        return am.isEnabled();
    }

    @SuppressWarnings("all")
    private void setAccessibilityEnabled(boolean enabled) {
        AccessibilityManager am = (AccessibilityManager) getContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);

        try {
            // The setter is looked up reflectively on the manager's runtime class; any failure,
            // such as the method being absent, is only logged.
            Method setAccessibilityState = am.getClass().getDeclaredMethod("setAccessibilityState", boolean.class);
            setAccessibilityState.setAccessible(true);
            setAccessibilityState.invoke(am, new Object[]{enabled});
            setAccessibilityState.setAccessible(false);
        } catch (Throwable ex) {
            Logger.error("SystemWebViewImpl", "setAccessibilityEnabled failed", ex);
        }
    }

    private void restoreAccessibility() {
        if (previousAccessibilityState != null) {
            setAccessibilityEnabled(previousAccessibilityState);
        }
    }

    @Override
    public void setOverScrollMode(int mode) {

        try {
            super.setOverScrollMode(mode);
        } catch (Throwable t) {
            // Without an installed WebView provider, destroy instead of crashing
            boolean missing = isWebViewMissing(t);
            // Any other failure is rethrown unchanged, and errors thrown by destroy itself are
            // ignored.
            if (!missing) {
                throw t;
            } else {
                try {
                    destroy();
                } catch (Throwable ignore) {

                }
            }
        }
    }


    /**
     * Searches the stack trace text from Logger.stackTraceOf for any of three marker strings that
     * name a missing package or WebView provider.
     */
    public static boolean isWebViewMissing(Throwable t) {
        String exStr = Logger.stackTraceOf(t);
        return exStr.contains("android.content.pm.PackageManager$NameNotFoundException") ||
                exStr.contains("java.lang.RuntimeException: Cannot load WebView") ||
                exStr.contains("android.webkit.WebViewFactory$MissingWebViewPackageException: Failed to load WebView provider: No WebView installed");
    }

    @Override
    public void clearHistory() {
        if (historyEnabled) {
            super.clearHistory();
        }
    }

    /**
     * Gives code outside this class static access to the private browser hand-off.
     */
    public static void openInBrowserFor(SystemWebViewImpl webView, String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
        webView.openInBrowser(url, userAgent, contentDisposition, mimetype, contentLength);
    }

}
