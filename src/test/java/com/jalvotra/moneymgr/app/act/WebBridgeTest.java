package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.GiftJsBridge;
import unnamed.WebJsBridge;

/** The page's "web" object closes the web and gift screens. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    private static Object bridgeOf(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(findWebView(activity.getWindow().getDecorView())).getJavascriptInterface("web");
    }

    @Test
    public void pageScriptClosesTheWebAndGiftScreens() {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebActivity_.class)
                .putExtra("PushOpenUrl", "http://127.0.0.1/help");
        WebActivity web = Robolectric.buildActivity(WebActivity_.class, page).setup().get();
        WebJsBridge webBridge = (WebJsBridge) bridgeOf(web);
        webBridge.close("b");
        assertFalse(web.isFinishing());
        webBridge.close();
        assertTrue(web.isFinishing());

        GiftActivity gift = Robolectric.buildActivity(GiftActivity_.class).setup().get();
        ((GiftJsBridge) bridgeOf(gift)).close();
        assertTrue(gift.isFinishing());
    }
}
