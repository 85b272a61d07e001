package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.fragment.TabAccountsFragment;
import com.jalvotra.moneymgr.vo.AccountCardUIData;
import com.pulltorefresh.lib.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moneyserver.Accounts;

/** Job 61: the newer main container's accounts tab, over the user's cards on the server. */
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
        TabAccountsFragment tab = new TabAccountsFragment();
        AssetsTabTest.Host host = openTab(tab);
        assertEquals(View.GONE, tab.getView().findViewById(R.id.not_logged_ll).getVisibility());
        LiveServer.await(() -> rows(tab).contains("River Bank"));
        String rows = rows(tab);
        assertTrue(rows, rows.contains("信用卡(1)|City Bank1234|"));
        assertTrue(rows, rows.contains("|500.00|"));
        assertTrue(rows, rows.contains("储蓄卡(1)|River Bank5678|"));
        assertTrue(rows, rows.contains("|1,200.00|"));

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
