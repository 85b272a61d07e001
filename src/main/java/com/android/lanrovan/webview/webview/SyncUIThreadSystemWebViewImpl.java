/*
 * Makes script evaluation and the two URL-loading entry points of SystemWebViewImpl asynchronous.
 * Each call is wrapped in a task and handed to UiThread.post instead of running on the caller's
 * thread. Each public override builds its task from this view and the original arguments. The
 * matching private direct method calls the superclass version. The static evaluateScriptFor,
 * loadUrlFor and loadUrlWithHeadersFor methods expose those direct paths, so code holding the view
 * can reach the superclass behaviour without the overrides posting it again.
 */
package com.android.lanrovan.webview.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.ValueCallback;

import java.util.Map;

import unnamed.EvaluateScriptTask;
import unnamed.LoadUrlTask;
import unnamed.LoadUrlWithHeadersTask;
import unnamed.UiThread;

public final class SyncUIThreadSystemWebViewImpl extends SystemWebViewImpl {


    public SyncUIThreadSystemWebViewImpl(Context context) {
        super(context);
    }

    public SyncUIThreadSystemWebViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyncUIThreadSystemWebViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Calls the superclass directly, because going through this.evaluateScript would post yet
     * another task.
     */
    private void evaluateScriptDirect(String js, ValueCallback<String> valueCallback) {
        super.evaluateScript(js, valueCallback);
    }

    @Override
    public void evaluateScript(final String js, final ValueCallback<String> valueCallback) {
        UiThread.post(EvaluateScriptTask.create(this, js, valueCallback));
    }

    private void loadUrlDirect(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void loadUrl(final String url, final Map<String, String> additionalHttpHeaders) {
        UiThread.post(LoadUrlTask.create(this, url, additionalHttpHeaders));
    }

    private void loadUrlWithHeadersDirect(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrlWithHeaders(url, additionalHttpHeaders);
    }

    @Override
    public void loadUrlWithHeaders(final String url, final Map<String, String> additionalHttpHeaders) {
        UiThread.post(LoadUrlWithHeadersTask.create(this, url, additionalHttpHeaders));
    }


    /**
     * Skips the posting override and runs the superclass evaluation on whatever thread calls it.
     */
    public static void evaluateScriptFor(SyncUIThreadSystemWebViewImpl webView, String js, ValueCallback<String> valueCallback) {
        webView.evaluateScriptDirect(js, valueCallback);
    }

    public static void loadUrlFor(SyncUIThreadSystemWebViewImpl webView, String url, Map<String, String> additionalHttpHeaders) {
        webView.loadUrlDirect(url, additionalHttpHeaders);
    }

    public static void loadUrlWithHeadersFor(SyncUIThreadSystemWebViewImpl webView, String url, Map<String, String> additionalHttpHeaders) {
        webView.loadUrlWithHeadersDirect(url, additionalHttpHeaders);
    }
}
