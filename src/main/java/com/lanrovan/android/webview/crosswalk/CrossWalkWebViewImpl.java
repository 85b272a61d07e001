/*
 * Adapts XWalkView to WebViewInterface. URL, host, bridge, context and navigator queries and
 * loadUrl are forwarded to the WebViewController given to setController. setController also
 * installs the download, UI and resource clients, which are bound to that controller and its
 * WebViewContext. The controller must therefore be set before any forwarding method runs or the
 * view is detached. Script evaluation and destruction share the instance lock and the destroyed
 * flag, so no script is evaluated after onDestroy. Back navigation, history, reload and settings
 * are mapped onto Crosswalk's own navigation history and settings objects.
 */
package com.lanrovan.android.webview.crosswalk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.xwalk.core.XWalkDownloadListener;
import org.xwalk.core.XWalkNavigationHistory;
import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

import unnamed.BaseResourceClient;
import unnamed.BaseUIClient;
import unnamed.JsBridge;
import unnamed.Logger;
import unnamed.TextUtil;
import unnamed.WebNavigator;
import unnamed.WebViewContext;
import unnamed.WebViewController;
import unnamed.WebViewHost;
import unnamed.WebViewInterface;

/**
 * 基于XWalkView实现的Controller的包装
 */
public class CrossWalkWebViewImpl extends XWalkView implements WebViewInterface {
    /**
     * Null until setController runs; every forwarding method and onDetachedFromWindow dereference
     * it directly.
     */
    private WebViewController controller;
    /**
     * Written in destroy and read in runJavascript, both inside synchronized (this).
     */
    private boolean destroyed;
    /**
     * Holds the URL from the most recent onPageLoadStarted; it stays null until the first page
     * starts loading.
     */
    private String startUrl;
    /**
     * Optional; when null, scroll changes are not forwarded.
     */
    private WebViewInterface.ScrollChangeListener scrollListener;
    public AtomicBoolean pending = new AtomicBoolean(false);

    public CrossWalkWebViewImpl(Context context) {
        super(context);
    }

    public CrossWalkWebViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setController(WebViewController controller) {
        // The controller is stored before setupClients because the UI and resource clients are
        // built from controller.getWebViewContext(). Calling this again installs a fresh set of
        // clients.
        this.controller = controller;
        setupClients();
    }

    @Override
    public void setExtraHeaders(Map<String, String> headerMap) {
        this.controller.setExtraHeaders(headerMap);
    }

    @Override
    public String getCurrentUrl() {
        return this.controller.getCurrentUrl();
    }

    @Override
    public String getStartUrl() {
        return this.startUrl;
    }

    @Override
    public String getOriginalUrl() {
        return this.controller.getOriginalUrl();
    }

    @Override
    public WebViewHost getHost() {
        return this.controller.getHost();
    }

    @Override
    public void loadUrl(String url, Map<String, String> headerMap) {
        this.controller.loadUrl(url, headerMap);
    }

    @Override
    public JsBridge getJsBridge() {
        return this.controller.getJsBridge();
    }

    @Override
    public WebViewContext getWebViewContext() {
        return this.controller.getWebViewContext();
    }

    @Override
    public WebNavigator getNavigator() {
        return this.controller.getNavigator();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.controller.onDetached();
    }

    @Override
    public void destroy() {
        // The lock is shared with runJavascript, so an evaluation already in progress finishes
        // first, and later calls see destroyed and skip.
        synchronized (this) {
            super.onDestroy();
            destroyed = true;
        }
    }

    private void setupClients() {

        //处理下载
        setDownloadListener(new XWalkDownloadListener(getContext()) {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Each download is handed off as an ACTION_VIEW intent through the host Activity.
                // If no app can open it, the ActivityNotFoundException is logged and the download
                // is dropped.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                try {
                    getHost().getActivity().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    if (Logger.enabled) {
                        Logger.debug("CrossWalkWebViewImpl", "no activity for download:" + url);
                    }
                }
            }
        });

        //UI事件处理
        setUIClient(new BaseUIClient(this.controller.getWebViewContext(), this) {

            @Override
            public void onPageLoadStopped(XWalkView view, String url, XWalkUIClient.LoadStatus status) {
                // The controller gets first refusal; the base client's page-stop handling runs
                // only when the controller returns false.
                if (!controller.interceptPageLoadStopped(CrossWalkWebViewImpl.this, url)) {
                    super.onPageLoadStopped(view, url, status);
                }
            }

            @Override
            public void onPageLoadStarted(XWalkView view, String url) {
                super.onPageLoadStarted(view, url);
                // Assigned after the base client has processed the start event, so it reflects the
                // newest navigation.
                startUrl = url;
            }

        });

        //处理资源请求
        setResourceClient(new BaseResourceClient(this.controller.getWebViewContext(), this));
    }

    @Override
    public void loadWithHeaders(String url, Map<String, String> headerMap) {
        if (url.startsWith("javascript:")) {

            this.runJavascript(url, null);

            //运行http标准协议或者内部文件协议的代码
        } else if (isHttpUrl(url) || url.startsWith("file://")) {

            // The controller's headers are copied into a new map, so merging never alters them.
            // Entries from headerMap override matching keys, e.g. controller {A:1, B:2} plus {B:3}
            // gives {A:1, B:3}.
            Map<String, String> finalHeaders = new HashMap<String, String>(this.controller.getHeaders());

            if (headerMap != null) {
                finalHeaders.putAll(headerMap);
            }

            super.load(url, null, finalHeaders);
        }
    }

    @Override
    public void runJavascript(String s, ValueCallback<String> stringValueCallback) {
        // A null script is ignored without taking the lock.
        if (s == null) {
            return;
        }

        synchronized (this) {
            if (!destroyed) {

                if (Logger.enabled) {
                    Logger.debug("CrossWalkWebViewImpl", "run js:" + s);
                }

                // The prefix is added once: "alert(1)" becomes "javascript:alert(1)", and an
                // already prefixed script is passed unchanged.
                super.evaluateJavascript(s.startsWith("javascript:") ? s : "javascript:" + s, stringValueCallback);
            }
        }

    }

    @Override
    public WebViewInterface.Setting getSetting() {
        return this.settingsListener;
    }

    /**
     * Each method calls getSettings() when invoked instead of caching it, so the adapter always
     * acts on the view's current Crosswalk settings object.
     */
    private Setting settingsListener = new Setting() {
        @Override
        public void setDomStorageEnabled(boolean b) {
            getSettings().setDomStorageEnabled(b);
        }

        @Override
        public void setJavaScriptEnabled(boolean b) {
            getSettings().setJavaScriptEnabled(b);
        }

        @Override
        public void setBuiltInZoomControls(boolean b) {
            getSettings().setBuiltInZoomControls(b);
        }

        @Override
        public void setSupportZoom(boolean b) {
            getSettings().setSupportZoom(b);
        }

        @Override
        public void setUseWideViewPort(boolean b) {
            getSettings().setUseWideViewPort(b);
        }

        @Override
        public void setNeedInitialFocus(boolean b) {
        }

        @Override
        public void setAllowFileAccess(boolean b) {
            getSettings().setAllowFileAccess(b);
        }

        @Override
        public void setLoadWithOverviewMode(boolean b) {
        }

        @Override
        public void setUserAgentString(String s) {
            getSettings().setUserAgentString(s);
        }

        @Override
        public void setAppCachePath(String s) {
        }

        @Override
        public String getUserAgentString() {
            return getSettings().getUserAgentString();
        }

        @Override
        public void setDatabasePath(String path) {
        }

        @Override
        public void setTextZoom(int size) {
            getSettings().setTextZoom(size);
        }
    };

    @Override
    public boolean canGoBack() {
        return getNavigationHistory().canGoBack();
    }

    @Override
    public void goBack() {
        // Moves exactly one entry backward in Crosswalk's navigation history.
        getNavigationHistory().navigate(XWalkNavigationHistory.Direction.BACKWARD, 1);
    }

    @Override
    public void clearHistory() {
        getNavigationHistory().clear();
    }

    @Override
    public void reload() {

        // With no URL in the XWalkView yet, a plain reload has nothing to reload, so the
        // controller loads its current URL instead.
        if (TextUtil.isEmpty(getUrl())) {
            this.controller.loadUrl(getCurrentUrl(), null);
        } else {
            super.reload(0);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    public void setWebViewScrollChangeListener(ScrollChangeListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass handles the scroll first; the listener then receives the same new and old
        // offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.scrollListener != null) {
            this.scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    boolean isHttpUrl(String url) {
        Uri uri = Uri.parse(url);
        String schema = uri.getScheme();
        return "http".equals(schema) || "https".equals(schema);
    }
}
