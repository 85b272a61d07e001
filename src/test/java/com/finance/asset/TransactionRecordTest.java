package com.finance.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.finance.asset.presentation.SettingsActivity;
import com.finance.asset.presentation.TransactionRecordActivity;
import com.jalvotra.moneymgr.app.act.WebActivity_;
import com.jalvotra.moneymgr.accounts.ServerUser;
import com.lanrovan.android.FinanceAssetNeutronService;
import com.lanrovan.csw.protocols.vo.UserInfo;

import moneyserver.FinanceData;

import org.junit.Test;
import org.robolectric.Shadows;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppGlobals;
import unnamed.ProfilePreferences;

/** Screens started as the asset Neutron service starts them: the trade record pages in from the server, grouped by month; a refused call shows the retry footer. */
@RunWith(RobolectricTestRunner.class)
public class TransactionRecordTest extends ServerUser {

    @Test
    public void tradesPageInGroupedByMonth() throws Exception {
        FinanceData data = FinanceData.of(state);
        for (int day = 1; day <= 11; day++) {
            data.addTrade(uid, "Fund " + day, day * 10000L, FinanceData.BUY, FinanceData.DONE, String.format("2026-11-%02d", day));
        }
        data.addTrade(uid, "Cash Plus", 2550, FinanceData.REDEEM, FinanceData.PROCESSING, "2026-12-01");
        Intent route = routed(host -> new FinanceAssetNeutronService().gotoTradeRecord(host, null, null));
        TransactionRecordActivity act = Robolectric.buildActivity(TransactionRecordActivity.class, route).setup().get();
        View screen = act.getWindow().getDecorView();
        ListView list = (ListView) act.findViewById(com.sdkfinanceasset.R.id.listview);
        // 2 month titles + 12 trades, over two pages (the second asked for at the list's end)
        assertTrue(waitFor(() -> shows(layOut(list, 0), "2026年12月", "Cash Plus", "-25.50", "处理中", "Fund 11")));
        assertTrue(shows(screen, "交易记录") && !shows(list, "Fund 2"));
        assertTrue(waitFor(() -> shows(layOut(list, 4000), "Fund 1", "没有更多数据了")));
        assertEquals(14, list.getAdapter().getCount() - list.getFooterViewsCount());
    }

    /** The screen the Neutron service starts (as the app's routes call it from a screen). */
    static Intent routed(java.util.function.Consumer<android.app.Activity> service) {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        service.accept(host);
        return Shadows.shadowOf(host).getNextStartedActivity();
    }

    /** Lays the list out and scrolls it to the end, as a user reaching the last row would. */
    private static ListView layOut(ListView list, int scrollBy) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.scrollListBy(scrollBy);
        return list;
    }

    @Test
    public void refusedCallOffersRetry() throws Exception {
        AppGlobals.getUserManager().saveUser("13800000017", "expired-token", new UserInfo(), null);
        TransactionRecordActivity act = Robolectric.buildActivity(TransactionRecordActivity.class).setup().get();
        assertTrue(waitFor(() -> shows(act.getWindow().getDecorView(), "加载失败，点击重试")));
        ListView list = (ListView) act.findViewById(com.sdkfinanceasset.R.id.listview);
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount()); // the empty row
    }

    @Test
    public void settingsOpenThePagesOnTheSiteAndClearTheCouponDot() {
        new ProfilePreferences(AppGlobals.getContext()).edit().putBoolean("key_red_dot_coupon_result", true).apply();
        Intent route = routed(host -> new FinanceAssetNeutronService().gotoSettings(host, null, null));
        SettingsActivity act = Robolectric.buildActivity(SettingsActivity.class, route).setup().get();
        View dot = act.findViewById(com.sdkfinanceasset.R.id.ivGroupRedDot);
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals(View.GONE, act.findViewById(com.sdkfinanceasset.R.id.llItemBankManage).getVisibility()); // no payment provider
        act.findViewById(com.sdkfinanceasset.R.id.itemCoupon).performClick();
        Intent web = Shadows.shadowOf(act).getNextStartedActivity();
        assertEquals(WebActivity_.class.getName(), web.getComponent().getClassName());
        assertEquals(server.getBaseUrl() + "/finance/h5/my-coupons.action?need_login=1", web.getStringExtra("PushOpenUrl"));
        assertEquals(View.GONE, dot.getVisibility());
        assertTrue(!new ProfilePreferences(AppGlobals.getContext()).getBoolean("key_red_dot_coupon_result", true));
    }
}
