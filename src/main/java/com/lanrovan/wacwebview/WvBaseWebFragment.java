package com.lanrovan.wacwebview;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.android.lanrovan.webview.jsbridge.JsBridgePipe;
import com.android.lanrovan.webview.webview.SystemWebViewImpl;
import com.lanrovan.wacwebview.jsbridge.handler.BaseJsCallHandler;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppInfo;
import unnamed.AuthSession;
import unnamed.JsBridge;
import unnamed.Notifier;
import unnamed.PageController;
import unnamed.WebHost;

/**
 * The web container's page: an SDK web view (SystemWebViewImpl driven by a PageController, this
 * fragment its host) on the argument "from_url", with the page bridge ("lanrovanBridge"
 * .handleMessageFromJs(data, responseId, responseData, callbackId, handlerName) goes through
 * JsBridgePipe to the handler createJsCallHandler makes, only while the page shown has the origin of
 * "from_url"). Links go to shouldOverrideUrlLoading
 * first; a page's title becomes the activity's. Loads show the spinner
 * when the load style has bit 1 (the default style 3 does) and "is_show_loading" is not false.
 */
public abstract class WvBaseWebFragment extends android.support.v4.app.Fragment implements WebHost {
    protected WebView webView;
    protected String fromUrl;
    protected String currentUrl;
    protected int loadStyle = 3;
    /** The page's bridge: answers to the page and calls of its handlers. */
    protected JsBridge pageJsCallback;
    private ProgressBar spinner;
    private ProgressDialog progressDialog;
    private boolean showLoadingOnLoad = true;
    private static final int REQUEST_FILE = 6;
    private ValueCallback<Uri> pendingFile;

    public void setLoadStyle(int loadStyle) {
        this.loadStyle = loadStyle;
    }

    protected abstract BaseJsCallHandler createJsCallHandler(WebView webView);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            fromUrl = args.getString("from_url");
            showLoadingOnLoad = args.getBoolean("is_show_loading", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        final SystemWebViewImpl web = new SystemWebViewImpl(getActivity());
        webView = web;
        PageController controller = new PageController(this);
        controller.applyHeaders(getHeaders());
        pageJsCallback = new JsBridge(web, createJsCallHandler(web));
        controller.attach(web, pageJsCallback);
        web.getSetting().setJavaScriptEnabled(true);
        web.getSetting().setDomStorageEnabled(true);
        web.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void handleMessageFromJs(final String data, final String responseId, final String responseData,
                    final String callbackId, final String handlerName) {
                web.post(new Runnable() {
                    public void run() {
                        if (!isSameOrigin(web.getUrl())) {
                            return;
                        }
                        JsBridgePipe.handleMessageFromJs(web, data, responseId, responseData, callbackId, handlerName);
                    }
                });
            }
        }, "lanrovanBridge");
        root.addView(web, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        spinner = new ProgressBar(getActivity());
        spinner.setVisibility(View.GONE);
        root.addView(spinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    // ---- WebHost: the page's events, links and files

    public boolean isClosed() {
        return !isActivityAlive();
    }

    public void close() {
        closePage();
    }

    public boolean shouldOverrideUrlLoading(String url) {
        return shouldOverrideUrlLoading(webView, url);
    }

    public void onPageStarted(String url) {
        currentUrl = url;
        if (showLoadingOnLoad && (loadStyle & 1) != 0) {
            showLoading();
        }
    }

    public void onPageFinished(String url) {
        hideLoading();
    }

    /** A page's file input: the system's chooser; the answer (or none) goes back to the page. */
    public void chooseFile(ValueCallback<Uri> callback) {
        if (pendingFile != null) {
            pendingFile.onReceiveValue(null);
        }
        pendingFile = callback;
        startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), null), REQUEST_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE && pendingFile != null) {
            pendingFile.onReceiveValue(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
            pendingFile = null;
        }
    }

    /** A link the page opens: true when the container handled it itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    /** Headers of every page load: the app's version and platform, and the signed-in user's token. */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Platform", "android");
        headers.put("X-Appver", String.valueOf(AppInfo.getInstance().getVersionName()));
        AuthSession session = AppInfo.getInstance().getAuthSession();
        if (session.isLoggedIn()) {
            headers.put("X-Access-Token", session.getToken());
        }
        return headers;
    }

    private boolean isSameOrigin(String url) {
        if (url == null || fromUrl == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri home = Uri.parse(fromUrl);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(home.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(home.getHost())
                && page.getPort() == home.getPort();
    }

    public boolean isActivityAlive() {
        Activity a = getActivity();
        return a != null && !a.isFinishing() && isAdded();
    }

    public void closePage() {
        if (isActivityAlive()) {
            getActivity().finish();
        }
    }

    /** A link that names an app screen which could not be opened. */
    protected void onRouteFailed() {
        Notifier.showToast(R.string.wv_txtRouteFailed);
    }

    public void showLoading() {
        if (spinner != null) {
            spinner.setVisibility(View.VISIBLE);
        }
    }

    public void showProgress(int messageRes) {
        if (isActivityAlive()) {
            progressDialog = ProgressDialog.show(getActivity(), null, getString(messageRes), true, false);
        }
    }

    public void hideLoading() {
        if (spinner != null) {
            spinner.setVisibility(View.GONE);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void loadJavascript(String js) {
        if (webView != null) {
            webView.loadUrl(js);
        }
    }

    /** Back goes back in the page's history first; true when it did. */
    public boolean onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleBackPressed() {
        return onBackPressed();
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }
}
