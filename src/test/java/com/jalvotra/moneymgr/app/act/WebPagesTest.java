package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvotra.moneymgr.ui.view.FragmentTabHost;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import moneyserver.WebData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import unnamed.AppGlobals;
import unnamed.CacheFileUtils;
import unnamed.DeepLinkHandler;
import unnamed.ShareOptionsDialog;
import unnamed.RewardV1Manager;

/** The in-app browser, the coin page, the community tab and the share they offer, against the server's pages. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private LiveServer live;
    private long uid;

    @Before
    public void logIn() throws Exception {
        live = new LiveServer();
        LiveServer.register("13800000010", "secret1");
        uid = live.state.uidOf("13800000010");
    }

    @After
    public void stop() throws Exception {
        live.stop();
    }

    /** The page the web view was asked to load, fetched with the headers it was given. */
    public static String page(WebView view) throws Exception {
        ShadowWebView web = shadowOf(view);
        HttpURLConnection c = (HttpURLConnection) new URL(web.getLastLoadedUrl()).openConnection();
        for (Map.Entry<String, String> h : web.getLastAdditionalHttpHeaders().entrySet()) {
            c.setRequestProperty(h.getKey(), h.getValue());
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    /** The browser as an in-app http link opens it (DeepLinkHandler), on the server's loan page. */
    static WebActivity_ openWeb(String url) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkHandler link = new DeepLinkHandler(from, url);
        assertTrue(link.handleUri());
        WebActivity_ web = Robolectric.buildActivity(WebActivity_.class, link.getIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return web;
    }

    @Test
    public void browserSendsTheSessionAndInterceptsAppLinks() throws Exception {
        live.state.setCredit(uid, 5000, 3000);
        String url = live.server.getBaseUrl() + "/loan";
        WebActivity_ web = openWeb(url);

        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(String.valueOf(uid), shadowOf(web.webView).getLastAdditionalHttpHeaders().get("X-UID"));
        assertTrue(web.webView.getSettings().getUserAgentString().matches(".* lanrovan/\\S+ platform/31 net/(wifi|3g) mc/\\S*"));
        String html = page(web.webView);
        assertTrue(html, html.contains("You can borrow 3000 yuan."));
        assertTrue(html, html.contains("moneymgr://takephoto?token="));

        android.webkit.WebViewClient client = shadowOf(web.webView).getWebViewClient();
        shadowOf(web).clearNextStartedActivities();
        client.shouldOverrideUrlLoading(web.webView, "lanrovanInternal://contract");
        Intent contact = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedBackActivity_.class.getName(), contact.getComponent().getClassName());
        assertDials(client, web.webView);
        client.shouldOverrideUrlLoading(web.webView, "lanrovanInternal://closeHome");
        assertTrue(web.isFinishing());
    }

    @Test
    public void browserWithoutAUrlCloses() {
        WebActivity_ web = Robolectric.buildActivity(WebActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), WebActivity_.class)).setup().get();
        assertTrue(web.isFinishing());
    }

    @Test
    public void coinPageCountsTheBoundAccounts() throws Exception {
        live.state.addAccount(uid, "Debit 6222", 1, "Bank cards", 120000, "ICBC");
        live.state.addAccount(uid, "Credit 4392", 2, "Credit cards", -3000, "CMB");
        WebData.of(live.state).setCoinsPerAccount(15);
        GiftActivity_ gift = Robolectric.buildActivity(GiftActivity_.class).setup().get();

        assertEquals(live.server.getBaseUrl() + "/rewardurl", shadowOf(gift.webView).getLastLoadedUrl());
        String html = page(gift.webView);
        assertTrue(html, html.contains("Debit 6222: 15 coins") && html.contains("Credit 4392: 15 coins"));
        assertTrue(html, html.contains("<p id=\"total\">30 coins</p>"));
        assertDials(shadowOf(gift.webView).getWebViewClient(), gift.webView);
    }

    /** A tel: link on the page opens the dialer on that number. */
    private static void assertDials(android.webkit.WebViewClient client, android.webkit.WebView view) {
        client.shouldOverrideUrlLoading(view, "tel:4008001234");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:4008001234", dial.getAction() + " " + dial.getDataString());
    }

    @Test
    public void coinPageClosesWhenLoggedOut() throws Exception {
        AppGlobals.getNetworkModule().reset();
        Thread.sleep(200);
        GiftActivity_ gift = Robolectric.buildActivity(GiftActivity_.class).setup().get();
        assertTrue(gift.isFinishing());
    }

    @Test
    public void communityTabShowsThePostsNewestFirst() throws Exception {
        WebData.of(live.state).addPost("ann", "How I budget");
        WebData.of(live.state).addPost("bob", "Card rewards compared");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity_.class).putExtra("mainShowTab", "tabCommunity");
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getCurrentTabFragment();
        WebView view = (WebView) tab.getView().findViewById(R.id.web);

        assertEquals(live.server.getBaseUrl() + "/bbs", shadowOf(view).getLastLoadedUrl());
        String html = page(view);
        assertTrue(html, html.contains("Hello, 13800000010"));
        assertTrue(html, html.indexOf("Card rewards compared") < html.indexOf("How I budget"));
    }

    @Test
    public void inviteLinkOpensTheShareDialogWhoseChannelsReportTheirOutcome() throws Exception {
        WebActivity_ web = openWeb(live.server.getBaseUrl() + "/rewardurl");
        LiveServer.await(() -> shareInfoCached(web));
        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "lanrovanInternal://inventothers");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);

        dialog.findViewById(R.id.share_copy_link).performClick(); // copy the link
        ClipboardManager clip = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(live.server.getBaseUrl() + "/invite?from=" + uid, clip.getPrimaryClip().getItemAt(0).getUri().toString());

        dialog.findViewById(R.id.share_wechat).performClick(); // WeChat: not in this build, reported as not done
        assertEquals("Sharing to this app is not available", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.getTextOfLatestToast().contains("成功"));
    }

    @Test
    public void rewardNoticeOnTheHomeTabOffersTheShare() throws Exception {
        AppGlobals.getUserProfileStore().put(49, "You earned 20 coins"); // as the reward notification leaves it
        AppGlobals.getUserProfileStore().put(47, true);
        Intent home = new Intent(RuntimeEnvironment.getApplication(), MainActivity_.class).putExtra("mainShowTab", "tabHome");
        Robolectric.buildActivity(MainActivity_.class, home).setup();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("You earned 20 coins", ((TextView) notice.findViewById(R.id.share_info_message)).getText().toString());
        LiveServer.await(() -> CacheFileUtils.getCacheFile("cache_file_no_11").exists());

        notice.findViewById(R.id.share_info_share).performClick();
        android.app.Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options instanceof ShareOptionsDialog);
        options.findViewById(R.id.share_weibo).performClick(); // Weibo
        assertEquals("Sharing to this app is not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardPlanComesFromTheServer() throws Exception {
        WebData.of(live.state).setCoinsPerAccount(25);
        RewardV1Manager reward = AppGlobals.getNetworkModule().getRewardV1Manager();
        reward.refresh();
        LiveServer.await(() -> reward.getActiveDocument().contains("25 coins"));
        assertEquals("Bind an account, get 25 coins", reward.getActiveDocument());
        assertEquals("Credit card: 25 coins", reward.getBindCreditCardDocument());
        assertEquals(live.server.getBaseUrl() + "/rewardurl", reward.getActiveRulesUrl());
    }

    private static boolean shareInfoCached(WebActivity_ web) {
        try {
            java.lang.reflect.Field f = WebActivity.class.getDeclaredField("shareInfo");
            f.setAccessible(true);
            return f.get(web) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
