/*
 * Hosts two pages in a ViewPager under a fixed-mode TabLayout. The first time a page is requested,
 * its fragment is obtained from Router.openUrl with a route and then cached in the adapter's
 * array. Page count and titles come from two parallel arrays of length 2. Tab taps move the pager
 * with a smooth scroll.
 */
package com.finance.asset.presentation.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sdkfinanceasset.R;

import unnamed.Router;

public class VipActivity extends FragmentActivity {

    private ViewPager viewPager;

    private TabLayout tabLayout;

    private VipPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_finance_asset_activity_vip);

        tabLayout = (TabLayout) findViewById(R.id.tabTitle);
        viewPager = (ViewPager) findViewById(R.id.pager);

        pagerAdapter = new VipPagerAdapter(getSupportFragmentManager());
        // Keeps one page on each side alive, which with two pages keeps both in memory.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // setupWithViewPager already links tabs and pages; this listener additionally asks for a
        // smoothly animated page change.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Takes a View argument, the signature Android requires for a method named in a layout onClick
     * attribute.
     */
    public void onBackClick(View view) {
        onBackPressed();
    }

    class VipPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Indexed by page position; a slot stays null until getItem first fills it.
         */
        private Fragment[] fragments = new Fragment[2];

        /**
         * Titles are indexed by position and must match the fragments array in length.
         */
        private String[] titles = {"我的会员", "金币商城"};

        public VipPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * getCount limits positions to 0 and 1, so the final array access stays in range.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                if (fragments[0] == null) {
                    fragments[0] = Router.openUrl("nt://sdk-finance-asset/member-info?lanrovanClientNav=0", null, VipActivity.this, null);
                }
            } else if (position == 1) {
                if (fragments[1] == null) {
                    fragments[1] = Router.openUrl("nt://sdk-finance-asset/member-shop?lanrovanClientNav=0", null, VipActivity.this, null);
                }
            }
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }
}
