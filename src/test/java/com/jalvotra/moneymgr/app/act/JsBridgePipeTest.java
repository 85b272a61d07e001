package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.lanrovan.webview.jsbridge.JsBridgePipe;
import com.lanrovan.wacwebview.R;
import com.lanrovan.wacwebview.WvWebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.SdkWebView;

/** A page's bridge messages in the web container go through JsBridgePipe to its handlers, and answers back. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgePipeTest {
    private static String lastScript(WebView web) {
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    @Test
    public void handlersButtonsAnswersAndClosing() throws Exception {
        Intent intent = new Intent().putExtra("from_url", "http://127.0.0.1:1/page");
        WvWebViewActivity a = Robolectric.buildActivity(WvWebViewActivity.class, intent).setup().get();
        WebView web = a.getWebView();
        SdkWebView sdk = (SdkWebView) web;

        JsBridgePipe.handleMessageFromJs(sdk, "{}", null, null, "cb1", "noSuchCall");
        assertTrue(lastScript(web), lastScript(web).contains("no handler noSuchCall") && lastScript(web).contains("cb1"));

        JsBridgePipe.handleMessageFromJs(sdk, "{\"data\":[{\"text\":\"Help\",\"action\":\"onHelp\"},{\"text\":\"Share\",\"action\":\"onShare\"}]}",
                null, null, null, "customClientNavButton");
        ViewGroup buttons = (ViewGroup) a.findViewById(R.id.wv_web_btn_container);
        assertEquals(2, buttons.getChildCount());
        assertEquals("Help", ((TextView) buttons.getChildAt(0)).getText().toString());
        buttons.getChildAt(1).performClick();
        assertTrue(lastScript(web), lastScript(web).contains("onShare"));

        List<Object> answers = new ArrayList<>();
        sdk.getJsBridge().callHandler("getTitle", "x", answers::add);
        String js = lastScript(web);
        String message = new JSONObject("{\"m\":" + js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')) + "}").getString("m");
        String id = new JSONObject(message).getString("callbackId");
        JsBridgePipe.handleMessageFromJs(sdk, null, id, "Bills", null, null);
        JsBridgePipe.handleMessageFromJs(sdk, null, id, "again", null, null);
        assertEquals("[Bills]", answers.toString());

        // a page opened from this one hands its closing message back to this page
        JsBridgePipe.handleMessageFromJs(sdk, "{\"url\":\"http://127.0.0.1:1/child\"}", null, null, null, "openNewWebView");
        Intent child = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(child, Activity.RESULT_OK, new Intent().putExtra("data_js_call", "chosen"));
        assertTrue(lastScript(web), lastScript(web).contains("chosen"));

        JsBridgePipe.handleMessageFromJs(sdk, "{\"message\":\"paid\"}", null, null, null, "closeWebView");
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("paid", shadowOf(a).getResultIntent().getStringExtra("data_js_call"));
    }
}
