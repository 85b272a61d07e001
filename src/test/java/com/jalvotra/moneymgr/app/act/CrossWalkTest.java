package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrovan.android.webview.crosswalk.CrossWalkLoader;
import com.lanrovan.android.webview.crosswalk.CrossWalkWebViewImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.WebCookieManager;
import unnamed.WebViewProvider;

/** The Crosswalk engine loads on its stand-in (the platform WebView) and gives its web views and cookie store. */
@RunWith(RobolectricTestRunner.class)
public class CrossWalkTest {
    @Test
    public void loaderGivesTheCrosswalkProvider() throws Exception {
        List<WebViewProvider> loaded = new ArrayList<>();
        new CrossWalkLoader().load(RuntimeEnvironment.getApplication()).subscribe(loaded::add);
        LiveServer.await(() -> !loaded.isEmpty());
        WebViewProvider provider = loaded.get(0);
        assertTrue(provider.createWebView(RuntimeEnvironment.getApplication()) instanceof CrossWalkWebViewImpl);
        WebCookieManager cookies = provider.getCookieManager();
        cookies.setCookie("HTTP://Bank.Example/path?x=1", "sid=42");
        assertEquals("sid=42", cookies.getCookie("http://bank.example/path"));
    }
}
