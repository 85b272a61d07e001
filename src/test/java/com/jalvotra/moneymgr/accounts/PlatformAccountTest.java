package com.jalvotra.moneymgr.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.DepositPositionActivity_;
import com.jalvotra.moneymgr.app.act.FinancialPositionActivity_;
import com.jalvotra.moneymgr.app.act.FundPositionActivity_;
import com.jalvotra.moneymgr.app.act.LanrovanAccountDetailActivity_;
import com.jalvotra.moneymgr.app.act.NfnPositionActivity_;
import com.jalvotra.moneymgr.app.act.MainActivity_;
import com.jalvotra.moneymgr.ui.view.FragmentTabHost;
import com.lanrovan.csw.protocols.vo.BasisPosition;
import com.lanrovan.csw.protocols.vo.IPosition;
import com.lanrovan.csw.protocols.vo.PositionFund;
import com.lanrovan.csw.protocols.vo.UserInfo;
import com.lanrovan.csw.protocols.vo.UnWithdrawedFinanceReward;
import com.lanrovan.money.account.vo.Account;

import java.time.Duration;

import moneyserver.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.MessagePack;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AccountListItem;
import unnamed.AppGlobals;
import unnamed.CacheFileUtils;

/** The platform's wealth account, its holdings and rewards; activation moves rewards into it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PlatformAccountTest extends ServerUser {
    static final long DAY = 86400;

    /** The platform account's screen as the accounts tab opens it. */
    LanrovanAccountDetailActivity_ openPlatformAccount() throws Exception {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("tabAccounts");
        View root = main.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(root, "Pay Wallet")));
        clickItem(listOf(find(root, "Pay Wallet")), AccountListItem.class);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(LanrovanAccountDetailActivity_.class.getName(), detail.getComponent().getClassName());
        return Robolectric.buildActivity(LanrovanAccountDetailActivity_.class, detail).setup().get();
    }

    /** Opens the detail screen of the holding named so, as the account screen does. */
    private View openHolding(LanrovanAccountDetailActivity_ act, String name, Class<? extends Activity> screen)
            throws Exception {
        AdapterView<?> list = listOf(find(act.getWindow().getDecorView(), name));
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof IPosition && name.equals(((IPosition) item).getBasis().name)) {
                list.performItemClick(null, i, 0);
            }
        }
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertTrue(intent.hasExtra("KEDetailData"));
        return Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
    }

    /** Each kind of holding opens its detail screen with its figures. */
    @Test
    public void eachHoldingOpensItsDetailScreen() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        Accounts.addVirtualAccount(state, uid, 201, "Pay Wallet", "wallet@example.com", 12_300);
        Accounts.openPlatformAccount(state, uid);
        Accounts.addDeposit(state, uid, "Deposit One", 1_000_000, 3.65, now - 10 * DAY, now + 355 * DAY);
        Accounts.addFinancial(state, uid, "Product Two", 2_000_000, 7.3, now - 5 * DAY, now + 175 * DAY);
        Accounts.addFund(state, uid, "000001", "Fund One", 1_000, 1.2345, 1_000_000);
        Accounts.addPlatformProduct(state, uid, "Plan Three", 500_000, 7.3, now - 100 * DAY, now + 265 * DAY);
        LanrovanAccountDetailActivity_ act = openPlatformAccount();
        assertTrue(waitFor(() -> shows(act.getWindow().getDecorView(), "Deposit One", "Product Two", "Fund One", "Plan Three")));
        assertEquals("理财账户", ((TextView) act.findViewById(unnamed.R.id.account_title)).getText().toString());

        View deposit = openHolding(act, "Deposit One", DepositPositionActivity_.class);
        assertTrue(waitFor(() -> shows(deposit, "Deposit One", "10000.00", "365.00", "3.65")));
        View financial = openHolding(act, "Product Two", FinancialPositionActivity_.class);
        // 20000.00 x 7.3% for 180 days.
        assertTrue(waitFor(() -> shows(financial, "Product Two", "20000.00", "180", "7.30%")));
        View fund = openHolding(act, "Fund One", FundPositionActivity_.class);
        // 1000 shares bought for 10000.00, now at 1.2345: a loss of 8765.50.
        assertTrue(waitFor(() -> shows(fund, "Fund One", "1000.00", "10000.00", "8765.50", "1.23")));
        View plan = openHolding(act, "Plan Three", NfnPositionActivity_.class);
        // 5000.00 at 7.3% over its 365 days.
        assertTrue(waitFor(() -> shows(plan, "Plan Three", "5000.00", "+365.00", "7.30%")));
    }

    /** A seven-day fund whose last-day income is not in yet still opens its screen. */
    @Test
    public void aSevenDayFundWithoutLastDayIncomeOpens() throws Exception {
        PositionFund fund = new PositionFund();
        fund.basis = new BasisPosition();
        fund.basis.type = 3;
        fund.basis.name = "Cash Fund";
        fund.basis.money = 100_000L;
        fund.share = 100_000L;
        fund.myriadProfit = 0.65;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FundPositionActivity_.class)
                .putExtra("KEDetailData", new MessagePack().write(fund));
        FundPositionActivity_ act = Robolectric.buildActivity(FundPositionActivity_.class, intent).setup().get();
        assertTrue(shows(act.getWindow().getDecorView(), "Cash Fund"));
        assertFalse(act.isFinishing());
    }

    /** The platform account of this id, opened as the accounts tab opens it (its packed record). */
    private static LanrovanAccountDetailActivity_ openPlatformAccount(long id) throws Exception {
        Account account = new Account();
        account.mId = id;
        account.type = "wc";
        account.accountHolder = "Holder";
        account.accountMoney = 0L;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanrovanAccountDetailActivity_.class)
                .putExtra("EKHeaderData", new MessagePack().write(account));
        return Robolectric.buildActivity(LanrovanAccountDetailActivity_.class, intent).setup().get();
    }

    /** The next user on the phone sees his own platform holdings, not the cached ones of the last. */
    @Test
    public void anotherUsersPlatformAccountShowsItsOwnHoldings() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        long first = Accounts.openPlatformAccount(state, uid);
        Accounts.addDeposit(state, uid, "Deposit One", 1_000_000, 3.65, now - 10 * DAY, now + 355 * DAY);
        View screen = openPlatformAccount(first).getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(screen, "Deposit One")));
        assertTrue(waitFor(() -> CacheFileUtils.getCacheDir().list((d, n) -> n.startsWith("cache_file_no_15")).length > 0));

        String[] login = Accounts.signedInUser(state, "13800000018");
        long next = Long.parseLong(login[0]);
        UserInfo user = new UserInfo();
        user.uid = next;
        AppGlobals.getUserManager().saveUser("13800000018", login[1], user, null);
        long second = Accounts.openPlatformAccount(state, next);
        Accounts.addDeposit(state, next, "Deposit Two", 2_000_000, 3.65, now - 10 * DAY, now + 355 * DAY);
        View other = openPlatformAccount(second).getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(other, "Deposit Two")));
        assertNull(find(other, "Deposit One"));
    }

    @Test
    public void holdingsAndRewardsShowAndActivationWithdrawsTheRewards() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        Accounts.addVirtualAccount(state, uid, 201, "Pay Wallet", "wallet@example.com", 12_300);
        Accounts.openPlatformAccount(state, uid, 1_000, 500);
        Accounts.addDeposit(state, uid, "Deposit One", 1_000_000, 3.65, now - 10 * DAY, now + 355 * DAY);
        Accounts.addFund(state, uid, "000001", "Fund One", 1_000, 1.2345, 1_000_000);
        LanrovanAccountDetailActivity_ act = openPlatformAccount();
        View screen = act.getWindow().getDecorView();
        // The fund: 1000 shares at 1.2345 is 1234.50.
        // The deposit's interest: 10000.00 x 3.65% for 365 days.
        assertTrue(waitFor(() -> shows(screen, "Deposit One", "10000.00", "+365.00", "Fund One", "1234.50",
                "Reward 1", "10.00", "Reward 2", "5.00")));

        // A reward row: the finance account is not active yet, so the activation page opens.
        clickItem(listOf(find(screen, "Reward 1")), UnWithdrawedFinanceReward.class);
        assertTrue(waitFor(() -> shadowOf(act).peekNextStartedActivityForResult() != null));
        Intent page = shadowOf(act).getNextStartedActivityForResult().intent;

        // Activated there; back here, the rewards move into the account's cash.
        Accounts.activateFinanceAccount(state, uid);
        shadowOf(act).receiveResult(page, Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> Accounts.rewardsLeft(state, uid) == 0));
        // The screen reloads 3 s after the answer.
        assertTrue(waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shows(screen, "Cash", "15.00") && find(screen, "Reward 1") == null;
        }));
    }
}
