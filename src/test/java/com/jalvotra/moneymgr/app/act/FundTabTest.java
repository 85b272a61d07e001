package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.support.v4.app.Fragment;
import com.jalvotra.moneymgr.ui.view.FragmentTabHost;

import java.nio.file.Files;
import java.nio.file.Paths;

import moneyserver.TransferBook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.AppGlobals;
import unnamed.FragmentContainerFragment;

/** The finances tab shows the sign-in page, asks the server for the user's sign info, then the fund pages. */
@RunWith(RobolectricTestRunner.class)
public class FundTabTest {
    private LiveServer live;

    @Before
    public void startServer() throws Exception {
        live = new LiveServer();
    }

    @After
    public void stopServer() throws Exception {
        live.stop();
    }

    /** A signed-in user opens the main screen's finances tab. */
    static MainActivity_ openTab() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("tabFinances");
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The fund pages' container on the finances tab, once the tab shows it. */
    static Fragment fundTab(MainActivity_ main) throws InterruptedException {
        Fragment tab = ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getCurrentTabFragment();
        LiveServer.await(() -> tab.getChildFragmentManager().findFragmentByTag("mJalvotraFundFragment") != null);
        return tab.getChildFragmentManager().findFragmentByTag("mJalvotraFundFragment");
    }

    /** The WebView of the fund page the finances tab shows, once it has loaded a page. */
    static WebView shownPage(Fragment fund) throws InterruptedException {
        WebView[] found = new WebView[1];
        LiveServer.await(() -> (found[0] = find(fund.getView())) != null && shadowOf(found[0]).getLastLoadedUrl() != null);
        return found[0];
    }

    static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What the page loaded from the bundle says. */
    static String text(WebView page) throws Exception {
        return new String(Files.readAllBytes(Paths.get(Uri.parse(shadowOf(page).getLastLoadedUrl()).getPath())), "UTF-8");
    }

    /** Taps the page's link that starts with prefix: the WebView hands it to its client. */
    static boolean tap(WebView page, String prefix) throws Exception {
        String html = text(page);
        int at = html.indexOf("href=\"" + prefix);
        assertTrue(html, at >= 0);
        return shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, html.substring(at + 6, html.indexOf('"', at + 6)));
    }

    @Test
    public void signedInUserGetsTheFundPages() throws Exception {
        TransferBook.of(live.state).addProduct("R2", "F001", "Steady", "3.5", 1000, true);
        TransferBook.of(live.state).addProduct("R3", "F002", "Better", "4.1", 5000, true);
        // the device is on Wi-Fi, named as a device names it (the fund channel's position sync reports the network)
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(AppGlobals.getContext().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        LiveServer.register("13800000032", "secret32");
        MainActivity_ main = openTab();
        Fragment fund = fundTab(main);
        assertTrue(AppGlobals.getUserProfileStore().getBoolean(51, false));
        assertNotNull(fund);
        assertTrue(fund instanceof FragmentContainerFragment);
        assertTrue(fund.isVisible());
        // the fund channel follows the app's base-URL setting: the bundle check (312) gets the server's product pages
        WebView page = shownPage(fund);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("file://"));
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/lanrovanFinancial.bundle/home.html"));
        String home = text(page);
        assertTrue(home, home.contains("Steady</a> 3.5%") && home.contains("Better</a> 4.1%"));
        assertTrue(home, home.contains("wacaimsupermarket://buy?code=F002&name=Better&type=1&leve=3&purc=1"));

        // the fund positions were synced for the user (sync_position.action)
        String uid = String.valueOf(AppGlobals.getUserManager().getUid());
        LiveServer.await(() -> TransferBook.of(live.state).syncCount(uid) > 0);
        assertEquals(1, TransferBook.of(live.state).syncCount(uid));

        // leaving the tab and coming back: the page shows again
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTabByTag("tabAccounts");
        shadowOf(Looper.getMainLooper()).idle();
        tabs.setCurrentTabByTag("tabFinances");
        shadowOf(Looper.getMainLooper()).idle();
        WebView again = shownPage(fundTab(main));
        assertTrue(again != page);
        assertEquals(home, text(again));
    }
}
