package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppGlobals;
import unnamed.DeepLinkHandler;

/** Each host of the deep-link router lands on its screen, as a push's PushOpenUrl and in-app links deliver them. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    private LiveServer live;
    private long uid;

    @Before
    public void logIn() throws Exception {
        live = new LiveServer();
        LiveServer.register("13800000011", "secret1");
        uid = live.state.uidOf("13800000011");
    }

    @After
    public void stop() throws Exception {
        live.stop();
    }

    /** The screen the launch screen opens for a push carrying this link. */
    private static Intent push(String url) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)
                .putExtra("PushOpenUrl", url).putExtra("isFromService", true);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, intent).create().get();
        assertTrue(url, launch.isFinishing());
        return shadowOf(launch).getNextStartedActivity();
    }

    private static void lands(String url, Class<?> screen, String tab) {
        Intent next = push(url);
        assertEquals(url, screen.getName(), next.getComponent().getClassName());
        assertEquals(url, tab, next.getStringExtra("mainShowTab"));
    }

    @Test
    public void everyHostLandsOnItsScreen() {
        Intent card = push("moneymgr://detail?cardId=42");
        assertEquals(AccountDetailActivity_.class.getName(), card.getComponent().getClassName());
        assertEquals(42L, card.getLongExtra("EKHeaderID", 0));
        lands("moneymgr://detail", MainActivity_.class, "tabFlows");
        lands("moneymgr://cardlist", MainActivity_.class, "tabAccounts");
        lands("lanrovan://position", MainActivity_.class, "tabAccounts");
        lands("moneymgr://repayment_start", MainActivity_.class, null);
        lands("moneymgr://homepage", MainActivity_.class, null);
        lands("moneymgr://coindetail", GiftActivity_.class, null);
        lands("moneymgr://feedback", FeedBackActivity_.class, null);
        lands("moneymgr://select_bank", SelectImpAccountActivity_.class, null);
        assertEquals(2, push("moneymgr://select_broker").getIntExtra("ekFromShowTab", 0));
        lands("moneymgr://statistic", MainActivity_.class, "tabFlows");
        lands("moneymgr://pocket", MainActivity_.class, "tabFinances");
        lands("moneymgr://community", MainActivity_.class, "tabCommunity");
        lands("moneymgr://setting", SetActivity_.class, null);
        lands("moneymgr://takephoto?token=t&uploadUrl=http://127.0.0.1/upload/photo", TakePhotoActivity.class, null);
        lands("moneymgr://ebankbing?u=97", TaobaoLoginActivity_.class, null);
        Intent update = push("moneymgr://something_new");
        assertEquals(WebActivity_.class.getName(), update.getComponent().getClassName());
        Intent web = push(live.server.getBaseUrl() + "/bbs?lanrovanClientNav=1");
        assertEquals(live.server.getBaseUrl() + "/bbs?lanrovanClientNav=1", web.getStringExtra("PushOpenUrl"));
        assertFalse(web.getBooleanExtra("hasActionBar", true));
        assertTrue(push(live.server.getBaseUrl() + "/bbs?lanrovanClientNav=0").getBooleanExtra("hasActionBar", true));
    }

    @Test
    public void appLinksNeedALoggedInUser() throws Exception {
        AppGlobals.getNetworkModule().reset();
        Thread.sleep(200);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkHandler link = new DeepLinkHandler(from, "moneymgr://setting");
        assertFalse(link.handleUri());
        assertNull(link.getIntent());
    }

    @Test
    public void bankRefreshLinkReachesTheServer() throws Exception {
        WebActivity_ web = WebPagesTest.openWeb(live.server.getBaseUrl() + "/bbs");
        shadowOf(web).clearNextStartedActivities();
        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "moneymgr://ebankrefresh");
        LiveServer.await(() -> shadowOf(web).peekNextStartedActivity() != null);
        // no bank account yet: the server refuses, and the browser offers to add one
        Intent select = shadowOf(web).getNextStartedActivity();
        assertEquals(SelectImpAccountActivity_.class.getName(), select.getComponent().getClassName());
        assertTrue(select.getBooleanExtra("ekGoLastActivitys", false));

        live.state.addAccount(uid, "Debit 6222", 1, "Bank cards", 120000, "ICBC");
        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "moneymgr://ebankrefresh");
        LiveServer.await(() -> shadowOf(web.webView).getLastLoadedUrl().startsWith("javascript:wacClient_callback"));
        assertEquals("javascript:wacClient_callback({status:0});", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void shareLinkReportsThatWeChatIsNotThere() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkHandler link = new DeepLinkHandler(from, "moneymgr://share?type=1&title=Hi&url=http%3A%2F%2F127.0.0.1%2Finvite");
        assertTrue(link.handleUri());
        assertEquals("Sharing to this app is not available", ShadowToast.getTextOfLatestToast());
    }
}
