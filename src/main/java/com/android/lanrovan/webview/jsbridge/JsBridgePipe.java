/*
 * Forwards a message arriving from page script to the web view's JS bridge dispatcher, and drops
 * it silently when the view has no bridge.
 */
package com.android.lanrovan.webview.jsbridge;

import unnamed.SdkWebView;

public class JsBridgePipe {

    public static void handleMessageFromJs(SdkWebView webView, String data, String responseId, String responseData, String callbackId,
                                    String handlerName) {
        if (webView.getJsBridge() == null) {
            return;
        }
        webView.getJsBridge().dispatch(data, responseId, responseData, callbackId, handlerName);
    }
}
