package com.finance.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.finance.asset.presentation.main.VipActivity;
import com.lanrovan.android.FinanceAssetNeutronService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 65: the member screen, started as the asset Neutron service's member route starts it. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    /**
     * Created, it binds its two tabs; its pages come from nt://sdk-finance-asset/member-info and
     * member-shop, which no route in the tree serves, so they are null (laying the pager out then fails).
     */
    @Test
    public void memberScreenBindsItsTwoTabs() {
        Intent route = TransactionRecordTest.routed(host -> new FinanceAssetNeutronService().gotoAssetMember(host, null, null));
        VipActivity act = Robolectric.buildActivity(VipActivity.class, route).create().get();
        TabLayout tabs = (TabLayout) act.findViewById(com.sdkfinanceasset.R.id.tabTitle);
        assertEquals(2, tabs.getTabCount());
        assertEquals("金币商城", String.valueOf(tabs.getTabAt(1).getText()));
        ViewPager pager = (ViewPager) act.findViewById(com.sdkfinanceasset.R.id.pager);
        assertNull(((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0));
    }
}
