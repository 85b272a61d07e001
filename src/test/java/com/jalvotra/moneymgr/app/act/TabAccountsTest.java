package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.fragment.TabAccountsFragment;
import com.jalvotra.moneymgr.vo.AccountCardUIData;
import com.pulltorefresh.lib.PullToRefreshListView;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moneyserver.Accounts;

/** The newer main container's accounts tab, over the user's cards on the server. */
@RunWith(RobolectricTestRunner.class)
public class TabAccountsTest {
    private LiveServer live;

    @Before
    public void setUp() throws Exception {
        live = new LiveServer();
    }

    @After
    public void tearDown() throws Exception {
        live.stop();
    }

    private static AssetsTabTest.Host openTab(TabAccountsFragment tab) {
        AssetsTabTest.Host host = Robolectric.buildActivity(AssetsTabTest.Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return host;
    }

    private static ListView list(TabAccountsFragment tab) {
        return ((PullToRefreshListView) tab.getView().findViewById(R.id.prlvAccounts)).getRefreshableView();
    }

    /** The shown texts of every row of the list, one line per row. */
    private static String rows(TabAccountsFragment tab) {
        ListView list = list(tab);
        ListAdapter adapter = list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            texts(adapter.getView(i, null, list), out);
            out.append('\n');
        }
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void signedInTheTabListsTheCardsAndOpensOne() throws Exception {
        LiveServer.register("13800000613", "secret1");
        long uid = live.state.uidOf("13800000613");
        Accounts.addCreditCard(live.state, uid, 3, "City Bank", "1234", 1_000_000, 50_000, 5, 20);
        long debit = Accounts.addDebitCard(live.state, uid, 4, "River Bank", "5678", 120_000);
        Accounts.addVirtualAccount(live.state, uid, 7, "Pay Wallet", "payer", 30_000);
        TabAccountsFragment tab = new TabAccountsFragment();
        AssetsTabTest.Host host = openTab(tab);
        assertEquals(View.GONE, tab.getView().findViewById(R.id.not_logged_ll).getVisibility());
        LiveServer.await(() -> rows(tab).contains("River Bank"));
        String rows = rows(tab);
        assertTrue(rows, rows.contains("信用卡(1)|City Bank1234|"));
        assertTrue(rows, rows.contains("|500.00|"));
        assertTrue(rows, rows.contains("储蓄卡(1)|River Bank5678|"));
        assertTrue(rows, rows.contains("|1,200.00|"));
        assertTrue(rows, rows.contains("网络账户(1)|"));

        ListView list = list(tab);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof AccountCardUIData
                && rowText(list, i).contains("River Bank")) {
                list.performItemClick(null, i, 0);
            }
        }
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(AccountDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.hasExtra("EKHeaderData"));

        // The left menu opens all flows on their own screen.
        tab.getView().findViewById(R.id.refreshMenu).performClick();
        Intent flows = shadowOf(host).getNextStartedActivity();
        assertEquals(FlowsActivity.class.getName(), flows.getComponent().getClassName());
        assertEquals(1, flows.getIntExtra("ekFromShowTab", 0));
        FlowsActivity screen = Robolectric.buildActivity(FlowsActivity.class, flows).setup().get();
        assertTrue(screen.getSupportFragmentManager().getFragments().get(0)
            instanceof com.jalvotra.moneymgr.app.fragment.TabFlowsFragment);
    }

    /** The left menu's flows screen slides its filter menu in; the chosen category narrows the list, an amount no flow reaches empties it. */
    @Test
    public void flowsScreenFiltersItsListThroughItsSlideInMenu() throws Exception {
        LiveServer.register("13800000616", "secret1");
        long uid = live.state.uidOf("13800000616");
        live.state.addFlow(uid, at(2026, 3, 5), -2500, 2001, "Card 1", "Noodle shop");
        live.state.addFlow(uid, at(2026, 4, 1), 500000, 1001, "Card 1", "Salary");
        live.state.addFlow(uid, at(2026, 4, 2), -12000, 2003, "Card 1", "Market");
        TabAccountsFragment tab = new TabAccountsFragment();
        AssetsTabTest.Host host = openTab(tab);
        tab.getView().findViewById(R.id.refreshMenu).performClick();
        FlowsActivity screen = Robolectric.buildActivity(FlowsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ExpandableListView list = (ExpandableListView) screen.getSupportFragmentManager().getFragments().get(0)
            .getChildFragmentManager().findFragmentByTag("mFlowFragment").getView().findViewById(R.id.elvBillDetail);
        ExpandableListView categories = (ExpandableListView) screen.findViewById(R.id.elv_choic_group);
        LiveServer.await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2
            && list.getExpandableListAdapter().getChildrenCount(0) == 2 // the flows and categories are stored and loaded
            && categories.getExpandableListAdapter().getGroupCount() == 2);

        screen.findViewById(R.id.filterMenu).performClick(); // the tab's filter button
        slide(screen);
        assertTrue(screen.isMenuShowing());
        categories.expandGroup(1); // 支出, as a tap on it does
        slide(screen);
        clickText(categories, "餐饮");
        screen.findViewById(R.id.flow_choice_apply).performClick();
        slide(screen);
        assertTrue(!screen.isMenuShowing() && list.getExpandableListAdapter().getGroupCount() == 1);
        ExpandableListAdapter months = list.getExpandableListAdapter();
        StringBuilder shown = new StringBuilder();
        texts(months.getChildView(0, 0, true, null, list), shown);
        assertTrue(shown.toString(), shown.toString().contains("Noodle shop") && months.getChildrenCount(0) == 1);

        screen.findViewById(R.id.filterMenu).performClick(); // opens again with the filter in force
        slide(screen);
        ((SeekBar) screen.findViewById(R.id.seltimesb_amount_sb)).setProgress(100); // 10000 yuan: no flow reaches it
        screen.findViewById(R.id.flow_choice_apply).performClick();
        slide(screen);
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
        assertEquals(screen.getString(R.string.detail_tip_connot_find),
            ((TextView) screen.findViewById(R.id.tvNullConotFind)).getText().toString());
    }

    private static long at(int year, int month, int day) {
        return LocalDateTime.of(year, month, day, 12, 30).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** Lays the screen out and lets the menu finish sliding. */
    private static void slide(FlowsActivity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void clickText(ViewGroup g, String text) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                ((View) v.getParent()).performClick();
            } else if (v instanceof ViewGroup) {
                clickText((ViewGroup) v, text);
            }
        }
    }

    private static String rowText(ListView list, int i) {
        StringBuilder out = new StringBuilder();
        texts(list.getAdapter().getView(i, null, list), out);
        return out.toString();
    }

    @Test
    public void signedOutTheTabAsksToSignIn() {
        TabAccountsFragment tab = new TabAccountsFragment();
        openTab(tab);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.not_logged_ll).getVisibility());
    }
}
