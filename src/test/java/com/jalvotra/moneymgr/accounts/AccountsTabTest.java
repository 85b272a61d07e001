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
import android.widget.AdapterView;

import com.jalvotra.moneymgr.app.act.AccountDetailActivity_;
import com.jalvotra.moneymgr.app.act.FinancialPositionActivity_;
import com.jalvotra.moneymgr.app.act.MainActivity_;
import com.jalvotra.moneymgr.ui.view.FragmentTabHost;
import com.lanrovan.csw.protocols.vo.PositionCurrent;
import com.lanrovan.csw.protocols.vo.PositionFinalcial;

import java.time.LocalDate;
import java.time.ZoneId;

import moneyserver.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AccountListFragment;

/** Jobs 17, 18 and 22: the accounts tab lists the server's cards and holdings; a card opens its bills and re-imports. */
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

        find(root, main.getString(2131690558)).performClick();
        // The holdings list: the debit card's balance is a current deposit.
        assertTrue(waitFor(() -> find(root, "Bank One") != null && find(root, "Bank One8765") == null));
        assertTrue(shows(root, "9876.00"));
    }

    /** Jobs 17b and 22: the positions list shows the platform account's holdings; a product opens its detail. */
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
        find(root, main.getString(2131690558)).performClick();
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
