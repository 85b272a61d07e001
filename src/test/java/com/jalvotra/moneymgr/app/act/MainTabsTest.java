package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalvotra.moneymgr.R;
import com.jalvotra.moneymgr.app.fragment.TabBBSFragment;
import com.jalvotra.moneymgr.app.fragment.TabFlowsFragment;
import com.jalvotra.moneymgr.app.fragment.TabFinanceFragment;
import com.jalvotra.moneymgr.app.fragment.TabMyFragment;
import com.lanrovan.android.messagecentersdk.MessageCenterActivity;
import com.lanrovan.android.messagecentersdk.MessageCenterNeutronService;
import com.lanrovan.treasuresdk.ui.treasurechest.TreasureChestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;

import moneyserver.IntegralRoutes;

import unnamed.AppGlobals;
import unnamed.MessageStore;
import unnamed.NeutronInvocation;

/** The newer main tabs, hosted the way a container activity would host them. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private LiveServer live;

    @Before
    public void setUp() throws Exception {
        live = new LiveServer();
    }

    @After
    public void tearDown() throws Exception {
        live.stop();
    }

    private static AssetsTabTest.Host host(Fragment fragment) {
        AssetsTabTest.Host host = Robolectric.buildActivity(AssetsTabTest.Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private static String text(AssetsTabTest.Host host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /** Taps a row and returns the screen it starts (ButterKnife re-enables taps on the next loop). */
    private static Intent tap(AssetsTabTest.Host host, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(host).getNextStartedActivity() != null) {
            // screens started before the tap
        }
        host.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // re-enables taps before the next test too
        return shadowOf(host).getNextStartedActivity();
    }

    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void communityTabOpensTheForumOfTheSiteSignedIn() throws Exception {
        LiveServer.register("13800000613", "secret1");
        AssetsTabTest.Host host = host(new TabBBSFragment());
        WebView web = findWebView(host.findViewById(R.id.rlContent));
        assertEquals(AppGlobals.getWebSite() + "/bbs", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, host.findViewById(R.id.leftIcon).getVisibility());
    }

    @Test
    public void messageCenterShowsTheStoredMessagesByTabAndMarksThemRead() throws Exception {
        AssetsTabTest.Host host = host(new TabFinanceFragment());
        MessageCenterNeutronService messages = new MessageCenterNeutronService();
        for (String body : new String[]{"{\"title\":\"账单\",\"content\":\"三月账单已出\",\"type\":\"system\"}",
                "{\"title\":\"活动\",\"url\":\"http://127.0.0.1/a\",\"type\":\"news\"}"}) {
            NeutronInvocation add = new NeutronInvocation(Uri.parse("nt://sdk-message/add-message"));
            add.setPayload(body);
            messages.addMessage(host, add.getRequest(), null);
        }
        assertEquals(2, MessageStore.unreadCount(host));

        ArrayList<MessageCenterActivity.TabData> tabs = new ArrayList<>();
        tabs.add(new MessageCenterActivity.TabData("system", "系统通知"));
        tabs.add(new MessageCenterActivity.TabData("news", "推荐活动"));
        Intent intent = new Intent(host, MessageCenterActivity.class).putExtra("tab_data", tabs);
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
        String shown = texts(center.getWindow().getDecorView());
        assertEquals("系统通知|账单\n三月账单已出|推荐活动|活动|", shown);
        assertEquals(0, MessageStore.unreadCount(host));
    }

    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                b.append(texts(g.getChildAt(i)));
            }
        }
        return b.toString();
    }

    @Test
    public void financeTabHostsTheFundPage() throws Exception {
        AssetsTabTest.Host host = host(new TabFinanceFragment());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = host.getSupportFragmentManager().getFragments().get(0);
        assertTrue(tab.getChildFragmentManager().findFragmentById(R.id.flFinanceContent) instanceof unnamed.FundTabFragment);
    }

    @Test
    public void myTabShowsCoinsAndInvitationAndItsRowsOpenTheirScreens() throws Exception {
        LiveServer.register("13800000611", "secret1");
        long uid = AppGlobals.getUserManager().getUid();
        IntegralRoutes.grant(live.state, uid, 120, 3);
        IntegralRoutes.invited(live.state, uid);
        IntegralRoutes.invited(live.state, uid);
        live.state.setLatestVersion("99.0", "http://127.0.0.1/app.apk");

        AssetsTabTest.Host host = host(new TabMyFragment());
        LiveServer.await(() -> text(host, R.id.tvGoldCoinsCount).equals("120"));
        assertEquals("3", text(host, R.id.tvCouponsCount));
        LiveServer.await(() -> text(host, R.id.tvInvitationHint).equals("已邀请2位好友"));
        assertEquals("138****0611", text(host, R.id.tvAccountName));
        assertEquals(View.GONE, host.findViewById(R.id.tvGoToLogin).getVisibility());
        LiveServer.await(() -> host.findViewById(R.id.ivHasNewVersion).getVisibility() == View.VISIBLE);
        tap(host, R.id.rlCheckVersion);
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the new version is offered

        assertEquals(PersonInformationActivity.class.getName(), tap(host, R.id.rlHeadPortrait).getComponent().getClassName());
        assertEquals(SetActivity_.class.getName(), tap(host, R.id.rlSetting).getComponent().getClassName());
        assertEquals(AgreementActivity.class.getName(), tap(host, R.id.rlProtocol).getComponent().getClassName());
        assertEquals(CallPraiseActivity_.class.getName(), tap(host, R.id.rlPraise).getComponent().getClassName());
        assertEquals(FeedBackActivity_.class.getName(), tap(host, R.id.rlFeedback).getComponent().getClassName());
        Intent coins = tap(host, R.id.llGoldCoins);
        assertEquals(WebActivity_.class.getName(), coins.getComponent().getClassName());
        assertTrue(coins.getStringExtra("PushOpenUrl").startsWith(AppGlobals.getWebSite() + "/integral/coinPage/"));
        assertTrue(tap(host, R.id.llInvitation).getStringExtra("PushOpenUrl").endsWith("/invite?uid=" + uid));
        assertEquals(MessageCenterActivity.class.getName(), tap(host, R.id.newsMenu).getComponent().getClassName());
        assertEquals(TreasureChestActivity.class.getName(), tap(host, R.id.llMoreService).getComponent().getClassName());
    }

    @Test
    public void signedOutTheRowsAskForLoginAndNoCountsShow() throws Exception {
        AssetsTabTest.Host host = host(new TabMyFragment());
        long end = System.currentTimeMillis() + 600;
        LiveServer.await(() -> System.currentTimeMillis() > end); // the invitation request fails: not signed in
        assertEquals(host.getString(R.string.gold_coin_description), text(host, R.id.tvGoldCoinsCount));
        assertEquals(View.VISIBLE, host.findViewById(R.id.tvGoToLogin).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.tvInvitationHint).getVisibility());
        assertEquals(LoginActivity_.class.getName(), tap(host, R.id.llGoldCoins).getComponent().getClassName());
        assertEquals(LoginActivity_.class.getName(), tap(host, R.id.rlSetting).getComponent().getClassName());
        tap(host, R.id.rlCheckVersion); // no newer version
        assertEquals(host.getString(R.string.set_app_update_none), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whenTheServerIsDownTheCountsReadZeroAndTheErrorShows() throws Exception {
        LiveServer.register("13800000612", "secret1");
        IntegralRoutes.grant(live.state, AppGlobals.getUserManager().getUid(), 7, 1);
        live.stop();
        AssetsTabTest.Host host = host(new TabMyFragment());
        LiveServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("0", text(host, R.id.tvGoldCoinsCount));
        assertEquals("0", text(host, R.id.tvCouponsCount));
        live = new LiveServer(); // for tearDown
    }

    private static long at(int year, int month, int day) {
        return LocalDateTime.of(year, month, day, 12, 30).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    @Test
    public void flowsTabShowsTheUsersFlowsFromTheServerAndSwitchesToTheStatistics() throws Exception {
        LiveServer.register("13800000614", "secret1");
        long uid = AppGlobals.getUserManager().getUid();
        live.state.addFlow(uid, at(2026, 3, 5), -2500, 2001, "Card 1", "Noodle shop");
        live.state.addFlow(uid, at(2026, 4, 1), 500000, 1001, "Card 1", "Salary");
        live.state.addFlow(uid, at(2026, 4, 2), -12000, 2003, "Card 1", "Market");

        AssetsTabTest.Host host = host(new TabFlowsFragment());
        Fragment tab = host.getSupportFragmentManager().getFragments().get(0);
        Fragment flows = tab.getChildFragmentManager().findFragmentByTag("mFlowFragment");
        ExpandableListView list = (ExpandableListView) flows.getView().findViewById(R.id.elvBillDetail);
        LiveServer.await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2
                && list.getExpandableListAdapter().getChildrenCount(0) == 2);
        ExpandableListAdapter months = list.getExpandableListAdapter();
        String shown = texts(list);
        assertTrue(shown, shown.startsWith("|04|2026|+4880.00|") && shown.contains("|03|2026|-25.00|"));
        String rows = texts(months.getChildView(0, 0, false, null, list)) + texts(months.getChildView(0, 1, true, null, list));
        assertTrue(rows, rows.contains("Market") && rows.contains("Salary"));

        host.findViewById(R.id.tabDetilStatistical).performClick(); // the statistics tab
        shadowOf(Looper.getMainLooper()).idle();
        Fragment stats = tab.getChildFragmentManager().findFragmentByTag("mStatisticalFragment");
        ExpandableListView chart = (ExpandableListView) stats.getView().findViewById(R.id.elvBillDetail);
        LiveServer.await(() -> chart.getVisibility() == View.VISIBLE);
        ExpandableListAdapter statMonths = chart.getExpandableListAdapter();
        assertEquals("4月收支统计|3月收支统计|", texts(statMonths.getGroupView(0, true, null, chart))
                + texts(statMonths.getGroupView(1, true, null, chart)));
        assertTrue(flows.isHidden());
        assertTrue(host.findViewById(R.id.tabDetilStatistical).isSelected());

        host.findViewById(R.id.tabDetilFlow).performClick(); // back to the list
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stats.isHidden() && !flows.isHidden());
    }

    @Test
    public void flowsTabWithTheServerDownSaysThereAreNoFlows() throws Exception {
        LiveServer.register("13800000615", "secret1");
        live.stop();
        AssetsTabTest.Host host = host(new TabFlowsFragment());
        LiveServer.await(() -> host.findViewById(R.id.llNullData) != null
                && host.findViewById(R.id.llNullData).getVisibility() == View.VISIBLE);
        assertEquals(host.getString(R.string.detail_tip_connot_detail), text(host, R.id.tvNullConotFind));
        live = new LiveServer(); // for tearDown
    }
}
