/*
 * Connects the platform chrome callbacks to a WebViewContext. While a host is open, page alerts,
 * confirms and prompts are shown through WebChromeHelper; otherwise they are cancelled and
 * reported as handled. Title and load progress go to the same helper, and console messages are
 * swallowed. File choosing keeps at most one pending multi-file callback: a new request first
 * answers the previous one with null, an adapter turns the callback into a single-Uri callback for
 * the helper, and deliverResult answers it once and clears it. The older single-Uri
 * openFileChooser overloads each wrap their callback with their own adapter.
 */
package com.android.lanrovan.webview.webview;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.support.annotation.Keep;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import unnamed.AcceptTypeAdapter;
import unnamed.CaptureAdapter;
import unnamed.ChooserParamsAdapter;
import unnamed.JsDialogCallback;
import unnamed.SingleUriAdapter;
import unnamed.WebChromeHelper;
import unnamed.WebHost;
import unnamed.WebViewContext;

/**
 * The Wac web chrome client.
 */
public class WacWebChromeClient extends WebChromeClient {

    private final String tag = "WacWebChromeClient";
    /**
     * May be null, in which case isHostAvailable reports no host and every dialog is cancelled.
     */
    private WebViewContext webContext;

    /**
     * The only pending chooser callback for the array-based path; it is null when no choice is
     * outstanding.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Instantiates a new Wac web chrome client.
     *
     * @param ctx the ctx
     */
    public WacWebChromeClient(WebViewContext ctx) {
        this.webContext = ctx;
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);

        if (isHostAvailable()) {
            webContext.getHost().close();
        }
    }

    /**
     * Returns false for a missing context, a missing host, or a host that reports itself closed.
     */
    private boolean isHostAvailable() {

        if (webContext == null) {
            return false;
        }
        WebHost host = webContext.getHost();
        return host != null && !host.isClosed();
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public boolean onJsAlert(final WebView view, String url, String message, final JsResult result) {
        // Without a usable host, the result is cancelled and true is returned, so the page's
        // script sees a cancel instead of a dialog.
        if (!isHostAvailable()) {
            result.cancel();
            return true;
        }
        return WebChromeHelper.showAlert(webContext, url, message, new JsDialogCallback() {
            @Override
            public void confirmWithText(String text) {
                // An alert carries no input, so any text from the helper is dropped and the result
                // is simply confirmed.
                result.confirm();
            }

            @Override
            public void confirm() {
                result.confirm();
            }

            @Override
            public void cancel() {
                result.cancel();
            }
        });
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        if (!isHostAvailable()) {
            result.cancel();
            return true;
        }
        return WebChromeHelper.showConfirm(webContext, url, message, new JsDialogCallback() {
            @Override
            public void confirmWithText(String text) {
                result.confirm();
            }

            @Override
            public void confirm() {
                result.confirm();
            }

            @Override
            public void cancel() {
                result.cancel();
            }
        });
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
        if (!isHostAvailable()) {
            result.cancel();
            return true;
        }
        // Unlike the alert and confirm paths, text entered by the user reaches the page through
        // result.confirm(text).
        return WebChromeHelper.showPrompt(webContext, url, message, defaultValue, new JsDialogCallback() {
            @Override
            public void confirmWithText(String text) {
                result.confirm(text);
            }

            @Override
            public void confirm() {
                result.confirm();
            }

            @Override
            public void cancel() {
                result.cancel();
            }
        });
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        WebChromeHelper.setTitle(webContext, title);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Returning true marks every console message as handled, so none is passed on to default
        // handling.
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        WebChromeHelper.setProgress(webContext, newProgress);
    }

    /**
     * Hands a single Uri, possibly null, to a raw callback; code outside the class reaches it
     * through receiveSingleUriFor.
     */
    private static void receiveSingleUri(ValueCallback valueCallback, Uri value) {
        valueCallback.onReceiveValue(value);
    }

    /**
     * Open file chooser.
     *
     * @param valueCallback the value callback
     */
    @Keep
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        // @Keep retains this overload under code shrinking; the page's callback reaches the helper
        // only through SingleUriAdapter.
        ValueCallback<Uri> vc=SingleUriAdapter.adapter(valueCallback);;
        WebChromeHelper.showFileChooser(webContext, vc);
    }

    private static void receiveAcceptTypeUri(ValueCallback valueCallback, Uri value) {
        valueCallback.onReceiveValue(value);
    }

    /**
     * Open file chooser.
     *
     * @param valueCallback the value callback
     * @param acceptType    the accept type
     */
    @Keep
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        ValueCallback<Uri> vc= AcceptTypeAdapter.adapter(valueCallback);
        WebChromeHelper.showFileChooser(webContext, vc);
    }

    private static void receiveCaptureUri(ValueCallback valueCallback, Uri value) {
        valueCallback.onReceiveValue(value);
    }

    /**
     * Open file chooser.
     *
     * @param valueCallback the value callback
     * @param acceptType    the accept type
     * @param capture       the capture
     */
    @Keep
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        ValueCallback<Uri> vc= CaptureAdapter.adapter(valueCallback);
        WebChromeHelper.showFileChooser(webContext, vc);

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Keep
    @Override
    public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A still-pending callback is answered with null first, because the field holds only one
        // and the earlier request would otherwise never be answered.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
            this.filePathCallback = null;
        }
        this.filePathCallback = filePathCallback;
        try {
            // If building the adapter or opening the chooser throws, the field is cleared and
            // false is returned, leaving the request unclaimed.
            ValueCallback<Uri> right = ChooserParamsAdapter.adapt(this);
            WebChromeHelper.showFileChooser(webContext, right);
            return true;
        } catch (Throwable t) {
            this.filePathCallback = null;
            return false;
        }

    }

    /**
     * Requires a pending callback: a non-null Uri is sent as a one-element array and a null Uri as
     * null, and the field is then cleared so the next request starts fresh.
     */
    private void deliverResult(Uri uri) {

        // Pass the chosen file to the pending callback
        if (uri != null) {
            filePathCallback.onReceiveValue(new Uri[]{uri});
        } else {
            filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = null;
    }

    public static void receiveSingleUriFor(ValueCallback valueCallback, Uri value) {
        receiveSingleUri(valueCallback, value);
    }

    /**
     * Gives code outside this class static access to deliverResult.
     */
    public static void deliverResultFor(WacWebChromeClient client, Uri uri) {
        client.deliverResult(uri);
    }

    public static void receiveAcceptTypeUriFor(ValueCallback valueCallback, Uri value) {
        receiveAcceptTypeUri(valueCallback, value);
    }

    public static void receiveCaptureUriFor(ValueCallback valueCallback, Uri value) {
        receiveCaptureUri(valueCallback, value);
    }

}
