package com.jalvotra.moneymgr.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.AccountDetailActivity_;
import com.jalvotra.moneymgr.app.act.FinancialPositionActivity_;
import com.jalvotra.moneymgr.app.act.FlowDetailActivity_;
import com.jalvotra.moneymgr.app.act.MainActivity_;
import com.jalvotra.moneymgr.ui.view.FragmentTabHost;
import com.lanrovan.csw.protocols.vo.PositionCurrent;
import com.lanrovan.csw.protocols.vo.PositionFinalcial;
import com.pulltorefresh.lib.PullToRefreshExListView;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import moneyserver.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AccountListFragment;
import unnamed.R;
import unnamed.TransactionRecord;

/** The accounts tab lists the server's cards and holdings; a card opens its bills and re-imports. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AccountsTabTest extends ServerUser {

    private View openAccountsTab(MainActivity_ main) {
        shadowOf(Looper.getMainLooper()).idle();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("tabAccounts");
        return main.getWindow().getDecorView();
    }

    @Test
    public void accountListAndPositionsShowTheUsersCards() throws Exception {
        Accounts.addCreditCard(state, uid, 3, "Bank Three", "4321", 5_000_000, 123_456, 5, 25);
        Accounts.addDebitCard(state, uid, 1, "Bank One", "8765", 987_600);
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        View root = openAccountsTab(main);
        // Totals: assets 9876.00, net 8641.44, debt 1234.56; then both cards.
        assertTrue(waitFor(() -> shows(root, "Bank Three4321", "Bank One8765", "9876.00", "8641.44", "1234.56")));

        find(root, main.getString(R.string.asset_tab_my_accounts)).performClick();
        // The holdings list: the debit card's balance is a current deposit.
        assertTrue(waitFor(() -> find(root, "Bank One") != null && find(root, "Bank One8765") == null));
        assertTrue(shows(root, "9876.00"));
    }

    /** The positions list shows the platform account's holdings; a product opens its detail. */
    @Test
    public void positionsListShowsTheHoldingsAndAProductOpensItsDetail() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        long day = 86400;
        Accounts.addDebitCard(state, uid, 1, "Bank One", "8765", 987_600);
        Accounts.openPlatformAccount(state, uid);
        Accounts.addDeposit(state, uid, "Deposit One", 1_000_000, 3.65, now - 10 * day, now + 355 * day);
        Accounts.addFinancial(state, uid, "Product Two", 3_000_000, 4.38, now - 10 * day, now + 80 * day);
        Accounts.addFund(state, uid, "000001", "Fund One", 1_000, 1.2345, 1_000_000);
        Accounts.addPlatformProduct(state, uid, "Plan Three", 500_000, 7.3, now - 100 * day, now + 265 * day);
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        View root = openAccountsTab(main);
        assertTrue(waitFor(() -> shows(root, "Bank One8765")));
        find(root, main.getString(R.string.asset_tab_my_accounts)).performClick();
        assertTrue(waitFor(() -> shows(root, "Deposit One", "Product Two", "Fund One", "Plan Three")));
        AdapterView<?> list = listOf(find(root, "Product Two"));
        clickItem(list, PositionCurrent.class); // the debit card's balance: no detail
        assertNull(shadowOf(main).getNextStartedActivity());
        clickItem(list, PositionFinalcial.class);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(FinancialPositionActivity_.class.getName(), detail.getComponent().getClassName());
        View screen = Robolectric.buildActivity(FinancialPositionActivity_.class, detail).setup().get()
                .getWindow().getDecorView();
        // 30000.00 at 4.38% for 90 days.
        assertTrue(waitFor(() -> shows(screen, "Product Two", "30000.00", "+324.00")));
    }

    @Test
    public void cardOpensItsMonthlyBills() throws Exception {
        long card = Accounts.addCreditCard(state, uid, 3, "Bank Three", "4321", 5_000_000, 0, 5, 25);
        // 2026-03-10 and 2026-03-20 fall in the bill of April 5th, 2026-04-02 as well; 2026-04-07 in May's.
        Accounts.addFlow(state, uid, card, 1773100800L, -10_000, 1, "Food");
        Accounts.addFlow(state, uid, card, 1773964800L, -20_050, 1, "Food");
        Accounts.addFlow(state, uid, card, 1775088000L, -5_000, 2, "Travel");
        Accounts.addFlow(state, uid, card, 1775520000L, -7_700, 2, "Travel");
        // Spending ten days before the last bill day (the 5th) makes that bill due.
        LocalDate today = LocalDate.now();
        LocalDate bill = today.getDayOfMonth() >= 5 ? today.withDayOfMonth(5) : today.minusMonths(1).withDayOfMonth(5);
        Accounts.addFlow(state, uid, card, bill.minusDays(10).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond(),
                -4_000, 1, "Food");
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        View root = openAccountsTab(main);
        String due = main.getString(unnamed.R.string.card_due_on, bill.getMonthValue(), bill.getDayOfMonth());
        assertTrue(waitFor(() -> shows(root, "Bank Three4321", due)));
        View row = find(root, "Bank Three4321");
        View v = row;
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        list.performItemClick(v, list.getPositionForView(v), 0);

        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountDetailActivity_.class.getName(), detail.getComponent().getClassName());
        AccountDetailActivity_ act = Robolectric.buildActivity(AccountDetailActivity_.class, detail).setup().get();
        View screen = act.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(screen, "40.00", "350.50", "77.00")));
    }

    /** A card's bills (a debit card's months) list its flows; one edited there shows what was saved. */
    @Test
    public void cardDetailListsEachBillsFlowsAndAFlowEditedThereShowsItsCategory() throws Exception {
        long credit = Accounts.addCreditCard(state, uid, 7, "Pine Bank", "7788", 5_000_000, 0, 8, 20);
        long debit = Accounts.addDebitCard(state, uid, 1, "Bank One", "8765", 100_000);
        long now = System.currentTimeMillis() / 1000;
        long earlier = now - 40 * 86400; // in an earlier bill and an earlier month
        long market = Accounts.addFlow(state, uid, credit, now, -6_120, 2001, "餐饮");
        long kiosk = Accounts.addFlow(state, uid, credit, now - 1, -1_550, 2002, "交通");
        long old = Accounts.addFlow(state, uid, credit, earlier, -3_300, 2001, "餐饮");
        long salary = Accounts.addFlow(state, uid, debit, now, 20_000, 1001, "工资");
        long fare = Accounts.addFlow(state, uid, debit, earlier, -880, 2002, "交通");
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTabByTag("tabFlows"); // the flows tab syncs and lists the five flows
        assertTrue(waitFor(() -> find(main.getWindow().getDecorView(), "-61.20") != null));
        ExpandableListView flows = (ExpandableListView) listOf(find(main.getWindow().getDecorView(), "-61.20"));
        assertEquals(5, flowsUnder(flows, 0).size() + flowsUnder(flows, 1).size());

        View root = openAccountsTab(main);
        assertTrue(waitFor(() -> shows(root, "Pine Bank7788", "Bank One8765")));
        AccountDetailActivity_ months = openDetail(main, find(root, "Bank One8765"));
        ExpandableListView monthList = flowList(months);
        assertTrue(waitFor(() -> flowsUnder(monthList, 0).equals(List.of(salary)) && flowsUnder(monthList, 1).equals(List.of(fare))));
        AccountDetailActivity_ bills = openDetail(main, find(root, "Pine Bank7788"));
        View screen = bills.getWindow().getDecorView();
        ExpandableListView billList = flowList(bills);
        assertTrue(waitFor(() -> shows(screen, "76.70", "33.00")));
        assertTrue(waitFor(() -> flowsUnder(billList, 0).equals(List.of(market, kiosk)) && flowsUnder(billList, 1).equals(List.of(old))));

        billList.expandGroup(0);
        assertTrue(waitFor(() -> shows(screen, "-61.20", "餐饮")));
        View row = find(screen, "-61.20");
        while (row.getParent() != billList) {
            row = (View) row.getParent();
        }
        billList.performItemClick(row, billList.getPositionForView(row), 0);
        Intent sent = shadowOf(bills).getNextStartedActivity();
        assertEquals(FlowDetailActivity_.class.getName(), sent.getComponent().getClassName());
        FlowDetailActivity_ detail = Robolectric.buildActivity(FlowDetailActivity_.class, sent).setup().get();
        clickText(detail.getWindow().getDecorView(), "支出");
        clickText(detail.getWindow().getDecorView(), "购物");
        ((EditText) detail.findViewById(R.id.et_location)).setText("Groceries");
        detail.findViewById(R.id.ok).performClick();
        assertTrue(waitFor(() -> shows(screen, "支出 - 购物 (Groceries)")));
        assertEquals(List.of(2003, "Groceries"), List.of(state.flowOf(uid, market)));
    }

    private static AccountDetailActivity_ openDetail(MainActivity_ main, View inRow) {
        AdapterView<?> list = listOf(inRow);
        View v = inRow;
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        list.performItemClick(v, list.getPositionForView(v), 0);
        return Robolectric.buildActivity(AccountDetailActivity_.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static ExpandableListView flowList(AccountDetailActivity_ detail) {
        return ((PullToRefreshExListView) detail.findViewById(R.id.a_nbk_account_detail_list_view)).getRefreshableView();
    }

    /** The ids of the flows listed under a group. */
    private static List<Long> flowsUnder(ExpandableListView list, int group) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; list.getExpandableListAdapter() != null && i < list.getExpandableListAdapter().getChildrenCount(group); i++) {
            Object flow = list.getExpandableListAdapter().getChild(group, i);
            if (flow != null) {
                ids.add(((TransactionRecord) flow).accountId);
            }
        }
        return ids;
    }

    private static void clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (!v.hasOnClickListeners()) {
                v = (View) v.getParent();
            }
            v.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                clickText(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }

    @Test
    public void pullingACardToReimportReachesTheBankLegWhichRefuses() throws Exception {
        long card = Accounts.addCreditCard(state, uid, 3, "Bank Three", "4321", 5_000_000, 0, 5, 25);
        Intent intent = new Intent();
        intent.setClassName("com.jalvotra.moneymgr", AccountDetailActivity_.class.getName());
        intent.putExtra("EKHeaderID", card);
        AccountDetailActivity_ act = Robolectric.buildActivity(AccountDetailActivity_.class, intent).setup().get();
        View screen = act.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(screen, "Bank Three4321")));
        act.onPullDownToRefresh(null);
        // The bank's leg refuses (403); the card's status panel offers to reconnect.
        assertTrue(waitFor(() -> shows(screen, "连接银行中断，", "点击重连")));
    }

    static AccountListFragment accountList(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof AccountListFragment) {
                return (AccountListFragment) f;
            }
            AccountListFragment inner = accountList(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void pullingTheListQueuesTheCardAndTheListComesFromTheCacheWhenTheServerIsGone() throws Exception {
        Accounts.addDebitCard(state, uid, 1, "Bank One", "8765", 987_600);
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        View first = openAccountsTab(main);
        assertTrue(waitFor(() -> shows(first, "Bank One8765", "9876.00")));
        // Pulling the list asks the server to re-import every card: the card is queued.
        accountList(main.getSupportFragmentManager()).refresh();
        assertTrue(waitFor(() -> shows(first, "1 bank account(s) queued for refresh.")));

        server.stop();
        View again = openAccountsTab(Robolectric.buildActivity(MainActivity_.class).setup().get());
        assertTrue(waitFor(() -> shows(again, "Bank One8765", "9876.00")));
    }
}
