package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrovan.wacwebview.R;
import com.lanrovan.wacwebview.WvWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import unnamed.AppGlobals;
import unnamed.Md5Util;

/** The web container opens its page with the bar the link asks for; a sign-in page loads signed. */
@RunWith(RobolectricTestRunner.class)
public class WvWebViewTest {
    private LiveServer live;

    @Before
    public void setUp() throws Exception {
        live = new LiveServer();
    }

    @After
    public void tearDown() throws Exception {
        live.stop();
    }

    private WvWebViewActivity open(String url) {
        Intent intent = new Intent().putExtra("from_url", url).putExtra("title", "Native").putExtra("WvWebViewLoadStyle", 3);
        return Robolectric.buildActivity(WvWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void thePageAndItsBarThenASignedLoad() throws Exception {
        LiveServer.register("13800000666", "secret1");
        String page = live.server.getBaseUrl() + "/help?navTitle=%E7%90%86%E8%B4%A2-%E6%94%B6%E7%9B%8A&navClose=1";
        WvWebViewActivity a = open(page);
        WebView web = a.getWebView();
        LiveServer.await(() -> page.equals(shadowOf(web).getLastLoadedUrl())); // signed in: after /servertime
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertEquals("android", shadowOf(web).getLastAdditionalHttpHeaders().get("X-Platform"));
        assertEquals("理财", ((TextView) a.findViewById(R.id.wv_titleMain)).getText().toString());
        assertEquals("收益", ((TextView) a.findViewById(R.id.wv_titleSub)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.wv_close_text).getVisibility());

        String coins = live.server.getBaseUrl() + "/integral/coinPage/index?need_login=1";
        web.getWebViewClient().shouldOverrideUrlLoading(web, coins);
        LiveServer.await(() -> coins.equals(shadowOf(web).getLastLoadedUrl()));
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        String token = AppGlobals.getUserManager().getToken();
        assertEquals(token, headers.get("X-Access-Token"));
        long slot = System.currentTimeMillis() / 30000L;
        String sign = headers.get("X-Access-Sign");
        assertTrue(sign, sign.equals(Md5Util.md5(token + slot)) || sign.equals(Md5Util.md5(token + (slot - 1))));
    }

    @Test
    public void aSignInPageWithoutSignInOpensLogInAndNoLinkClosesTheScreen() {
        WvWebViewActivity a = open(live.server.getBaseUrl() + "/start");
        WebView web = a.getWebView();
        web.getWebViewClient().shouldOverrideUrlLoading(web, live.server.getBaseUrl() + "/coins?need_login=1");
        assertEquals(LoginActivity_.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        assertTrue(open("   ").isFinishing());
    }
}
