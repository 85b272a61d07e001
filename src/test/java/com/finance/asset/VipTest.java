package com.finance.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.finance.asset.presentation.main.VipActivity;
import com.jalvotra.moneymgr.accounts.ServerUser;
import com.jalvotra.moneymgr.app.act.WebPagesTest;

import moneyserver.FinanceData;
import moneyserver.IntegralRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppGlobals;
import unnamed.Navigator;

/** The member screen, opened by the asset header's member link. */
@RunWith(RobolectricTestRunner.class)
public class VipTest extends ServerUser {

    /** Its two tabs show the member page (level, coins) and the coin shop; signed out, each asks for a log-in. */
    @Test
    public void memberScreenShowsBothPages() throws Exception {
        IntegralRoutes.grant(state, uid, 120, 0);
        FinanceData.of(state).addShopItem("Movie ticket", 100);
        FinanceData.of(state).addShopItem("Phone credit", 500);
        VipActivity act = open();
        assertTrue(shownPage(act).contains("V1 普通会员</p><p id=\"coins\">120 coins"));
        TabLayout tabs = (TabLayout) act.findViewById(com.sdkfinanceasset.R.id.tabTitle);
        assertEquals("金币商城", String.valueOf(tabs.getTabAt(1).getText()));
        tabs.getTabAt(1).select();
        assertTrue(shownPage(act).contains("<li>Movie ticket: 100 coins (can redeem)</li><li>Phone credit: 500 coins (380 more needed)</li>"));

        AppGlobals.getUserManager().logout();
        VipActivity out = open();
        assertTrue(shownPage(out).contains("Please log in."));
        ((TabLayout) out.findViewById(com.sdkfinanceasset.R.id.tabTitle)).getTabAt(1).select();
        assertTrue(shownPage(out).contains("Phone credit: 500 coins</li></ul><p>Log in to redeem."));
    }

    private static VipActivity open() {
        return Robolectric.buildActivity(VipActivity.class,
                TransactionRecordTest.routed(host -> Navigator.navigate(host, "nt://sdk-finance-asset/member"))).setup().get();
    }

    /** The page of the selected tab, as its web view loads it. */
    private static String shownPage(VipActivity act) throws Exception {
        ViewPager pager = (ViewPager) act.findViewById(com.sdkfinanceasset.R.id.pager);
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        WebView web = (WebView) ((ViewGroup) page.getView()).getChildAt(0);
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        return WebPagesTest.page(web);
    }
}
