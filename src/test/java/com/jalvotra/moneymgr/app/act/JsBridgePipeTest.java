package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.android.lanrovan.webview.jsbridge.JsBridgePipe;
import com.lanrovan.wacwebview.jsbridge.handler.BaseJsCallHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsBridge;
import unnamed.SdkWebView;

/** Job 60: a page's bridge message goes through JsBridgePipe to the web view's bridge, its handler, and the answer back. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgePipeTest {
    /** A web view of the SDK's kind that keeps the scripts it is asked to run. */
    static class BridgeWebView extends WebView implements SdkWebView {
        final List<String> scripts = new ArrayList<>();
        JsBridge bridge;

        BridgeWebView(Activity activity) {
            super(activity);
        }

        public JsBridge getJsBridge() {
            return bridge;
        }

        public void evaluateScript(String js, ValueCallback<String> valueCallback) {
            scripts.add(js);
        }
    }

    @Test
    public void aCallReachesItsHandlerAndTheAnswerTheCallbackId() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeWebView web = new BridgeWebView(activity);
        JsBridgePipe.handleMessageFromJs(web, "{}", null, null, "cb0", "closeWebView"); // no bridge yet: dropped
        final List<String> closed = new ArrayList<>();
        web.bridge = new JsBridge(web, new BaseJsCallHandler(web) {
            public void closeWebView(JSONObject msg, JsBridge.JsCallback callback) {
                closed.add(msg.optString("message"));
                callback.call("closing " + (isActivityAlive() ? "alive" : "gone"));
            }
        });
        JsBridgePipe.handleMessageFromJs(web, "{\"message\":\"done\"}", null, null, "cb1", "closeWebView");
        assertEquals("[done]", closed.toString());
        assertTrue(web.scripts.get(0), web.scripts.get(0).contains("\\\"responseId\\\":\\\"cb1\\\"") && web.scripts.get(0).contains("closing alive"));

        JsBridgePipe.handleMessageFromJs(web, "{}", null, null, "cb2", "noSuchCall");
        assertTrue(web.scripts.get(1).contains("no handler noSuchCall"));

        final List<Object> answers = new ArrayList<>();
        web.bridge.callHandler("getTitle", "x", answers::add);
        String id = new JSONObject(new JSONObject("{\"s\":" + web.scripts.get(2).replaceAll("^[^(]*\\(|\\);$", "") + "}").getString("s")).getString("callbackId");
        JsBridgePipe.handleMessageFromJs(web, null, id, "Bills", null, null);
        JsBridgePipe.handleMessageFromJs(web, null, id, "again", null, null);
        assertEquals("[Bills]", answers.toString());
    }
}
