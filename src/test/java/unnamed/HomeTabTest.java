package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.CallPraiseActivity_;
import com.jalvotra.moneymgr.app.act.FoundActivity_;
import com.jalvotra.moneymgr.app.act.MainActivity_;
import com.jalvotra.moneymgr.app.act.MoneyEventActivity_;
import com.jalvotra.moneymgr.app.act.SetActivity_;
import com.jalvotra.moneymgr.app.act.WebActivity_;
import com.jalvotra.moneymgr.ui.view.FragmentTabHost;
import com.lanrovan.csw.protocols.vo.UserInfo;

import java.util.function.BooleanSupplier;

import moneyserver.MoneyServer;
import moneyserver.ServerState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The home tab's dashboard, money events, rate-us prompt and discover page, against the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private MoneyServer server;
    private ServerState state;
    private long uid;
    private final long now = System.currentTimeMillis() / 1000L;

    @Before
    public void startServerAndLogIn() throws Exception {
        state = ServerState.reset();
        server = MoneyServer.start(0, state);
        AppGlobals.setWebSite(server.getBaseUrl());
        uid = state.addUser("homeuser", "secret1");
        UserInfo user = new UserInfo();
        user.uid = uid;
        AppGlobals.getUserManager().saveUser("homeuser", state.newToken(uid), user, null);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The main screen on its home tab, as FoundActivity asks for a tab; waits for the dashboard's data. */
    private MainActivity_ openHome() throws Exception {
        Intent home = new Intent(AppGlobals.getContext(), MainActivity_.class).putExtra("mainShowTab", "tabHome");
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> !"----".contentEquals(text(main, R.id.dashboard_textview_asset)));
        return main;
    }

    private static DashboardFragment dashboard(MainActivity_ main) {
        return (DashboardFragment) ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getCurrentTabFragment();
    }

    private static CharSequence text(android.app.Activity a, int id) {
        TextView v = a.findViewById(id);
        return v == null ? "----" : v.getText();
    }

    /** The next activity the screen started of this class (others, like the rate-us prompt, are skipped). */
    private static Intent started(android.app.Activity from, Class<?> cls) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                return i;
            }
        }
        throw new AssertionError("not started: " + cls.getSimpleName());
    }

    private void seed() {
        state.addAccount(uid, "Savings", 1, "Deposits", 1_200_000, "ICBC");
        state.addAccount(uid, "Fund", 2, "Funds", 300_000, null);
        state.addAccount(uid, "Card", 1, "Deposits", -45_000, "CMB");
        state.recordIncome(uid, now, 800_000);
        state.recordConsumption(uid, now, 1, "Food", 12_000);
        state.recordConsumption(uid, now, 2, "Travel", 30_000);
        state.addPredictEvent(uid, "Rent", now + 5 * 86400, 2, 350_000L);
        state.addRepaymentEvent(uid, 77, "CMB 1234", now + 9 * 86400, 45_000, 0, false);
        state.setCredit(uid, 20000, null);
    }

    @Test
    public void dashboardShowsTotalsEventsAndCreditAndRefreshesTheBanks() throws Exception {
        seed();
        MainActivity_ main = openHome();
        assertEquals("15000.00", text(main, R.id.dashboard_textview_asset).toString());
        assertEquals("450.00", text(main, R.id.dashboard_textview_debt).toString());
        await(() -> text(main, R.id.dashboard_user_credit_amount).toString().equals("可借额度 20000 元"));
        assertTrue(((android.view.ViewGroup) main.findViewById(R.id.dashboard_events)).getChildAt(0).isShown());

        DashboardFragment f = dashboard(main);
        f.onRefresh(f.refreshLayout);
        await(() -> "2 bank account(s) queued for refresh.".contentEquals(f.tipView.messageText.getText()));
    }

    @Test
    public void moneyEventsSwitchAReminderAndDeleteAnEvent() throws Exception {
        seed();
        MainActivity_ main = openHome();
        main.findViewById(R.id.dashboard_events).performClick();
        Intent intent = started(main, MoneyEventActivity_.class);
        MoneyEventActivity_ events = Robolectric.buildActivity(MoneyEventActivity_.class, intent).setup().get();
        ListView list = (ListView) events.findViewById(R.id.moneyevent_list);
        ListAdapter rows = list.getAdapter();
        assertEquals(2, rows.getCount());
        int rent = rows.getItem(0) instanceof MoneyPredictItem ? 0 : 1;

        rows.getView(rent, null, list).findViewById(R.id.button_switch_remind).performClick();
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1+ card77-", state.moneyEventsOf(uid));

        rows.getView(1 - rent, null, list).findViewById(R.id.button_del).performClick();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1+", state.moneyEventsOf(uid));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void ratePromptStoresItsDateAndOpensTheMarket() throws Exception {
        MainActivity_ main = openHome();
        Intent intent = started(main, CallPraiseActivity_.class);
        ActivityController<CallPraiseActivity_> prompt = Robolectric.buildActivity(CallPraiseActivity_.class, intent).setup();
        long shownAt = AppGlobals.getComponent().getPrefs().getLong("CallPralseDateTime", 0);
        assertTrue(System.currentTimeMillis() - shownAt < 60_000);
        assertFalse(PraiseHelper.shouldShowPraise());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.jalvotra.moneymgr"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store.example";
        store.activityInfo.name = "store.example.Details";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(market, store);
        prompt.get().findViewById(R.id.rate).performClick();
        Intent opened = shadowOf(prompt.get()).getNextStartedActivity();
        assertEquals(market.getData(), opened.getData());
        assertTrue(prompt.get().isFinishing());
    }

    @Test
    public void ratePromptWithoutAMarketSaysSo() throws Exception {
        CallPraiseActivity_ prompt = Robolectric.buildActivity(CallPraiseActivity_.class).setup().get();
        prompt.findViewById(R.id.rate).performClick();
        assertEquals(prompt.getString(R.string.prompt_no_market_app), ShadowToast.getTextOfLatestToast());
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void discoverShowsTheServersBannersAndOpensItsEntries() throws Exception {
        state.addBanner("b1", null, server.getBaseUrl() + "/cswshare/activityIntro");
        state.addBanner("b2", null, server.getBaseUrl() + "/applycard/ceb");
        MainActivity_ main = openHome();
        View bar = dashboard(main).getView();
        assertEquals(View.VISIBLE, bar.findViewById(R.id.leftText).getVisibility());
        bar.findViewById(R.id.leftText).performClick();
        started(main, SetActivity_.class);
        assertEquals(View.VISIBLE, bar.findViewById(R.id.rightText).getVisibility());
        bar.findViewById(R.id.rightText).performClick();
        FoundActivity_ found = Robolectric.buildActivity(FoundActivity_.class, started(main, FoundActivity_.class)).setup().get();
        await(() -> found.bannerPager.getAdapter().getCount() == 2 && found.loadingView.getVisibility() == View.GONE);

        found.findViewById(R.id.loan).performClick();
        assertEquals(server.getBaseUrl() + "/loan", started(found, WebActivity_.class).getStringExtra("PushOpenUrl"));
        shadowOf(Looper.getMainLooper()).idle();
        View banner = found.bannerPager.findViewById(R.id.banner_image);
        assertNotNull(banner);
        banner.performClick();
        assertTrue(started(found, WebActivity_.class).getStringExtra("PushOpenUrl").startsWith(server.getBaseUrl()));
    }

    @Test
    public void dashboardFallsBackToItsCacheWhenTheServerIsDown() throws Exception {
        seed();
        MainActivity_ first = openHome();
        UiDataController feeds = dashboard(first).getAppModules().getRewardRequest();
        server.stop();
        // The held result is gone (as after a collection) and stale: the next visit reads the cache file.
        feeds.dashBoardRef = null;
        feeds.dashBoardLoadTime = 0;
        MainActivity_ again = openHome();
        assertEquals("15000.00", text(again, R.id.dashboard_textview_asset).toString());
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("15000.00", text(again, R.id.dashboard_textview_asset).toString());
    }

    @Test
    public void dashboardOffersANewerVersion() throws Exception {
        state.setLatestVersion("99.0", server.getBaseUrl() + "/download/app.apk");
        openHome();
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
    }

    @Test
    public void changingAnEventTheServerNoLongerHasShowsItsAnswer() throws Exception {
        seed();
        MainActivity_ main = openHome();
        main.findViewById(R.id.dashboard_events).performClick();
        Intent intent = started(main, MoneyEventActivity_.class);
        MoneyEventActivity_ first = Robolectric.buildActivity(MoneyEventActivity_.class, intent).setup().get();
        MoneyEventActivity_ stale = Robolectric.buildActivity(MoneyEventActivity_.class, intent).setup().get();
        ListView list = (ListView) first.findViewById(R.id.moneyevent_list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.button_del).performClick();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        ListView staleList = (ListView) stale.findViewById(R.id.moneyevent_list);
        staleList.getAdapter().getView(0, null, staleList).findViewById(R.id.button_switch_remind).performClick();
        await(() -> "This money event no longer exists.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, staleList.getAdapter().getCount());
    }

    @Test
    public void discoverShowsItsCachedBannersWhenTheServerIsDown() throws Exception {
        state.addBanner("b1", null, server.getBaseUrl() + "/cswshare/activityIntro");
        state.addBanner("b2", null, server.getBaseUrl() + "/applycard/ceb");
        FoundActivity_ found = Robolectric.buildActivity(FoundActivity_.class).setup().get();
        await(() -> found.bannerPager.getAdapter().getCount() == 2);
        Thread.sleep(300); // the cache file is written in the background
        server.stop();
        FoundActivity_ offline = Robolectric.buildActivity(FoundActivity_.class).setup().get();
        await(() -> offline.bannerPager.getAdapter().getCount() == 2 && ShadowToast.getTextOfLatestToast() != null);
    }
}
