package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's web screen: a link asking for a new window opens the same screen on the link. */
@RunWith(RobolectricTestRunner.class)
public class JalvotraWebTest {
    private final LiveServer live;

    public JalvotraWebTest() throws Exception {
        live = new LiveServer();
    }

    @After
    public void tearDown() throws Exception {
        live.stop();
    }

    @Test
    public void aNewWindowLinkOpensTheAppsWebScreen() {
        String page = live.server.getBaseUrl() + "/start";
        JalvotraWebActivity a = Robolectric.buildActivity(JalvotraWebActivity.class,
                new Intent().putExtra("from_url", page)).setup().get();
        WebView web = a.getWebView();
        web.getWebViewClient().shouldOverrideUrlLoading(web, page + "?openNew=1&id=7");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(JalvotraWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(page + "?id=7", next.getStringExtra("from_url"));
    }
}
