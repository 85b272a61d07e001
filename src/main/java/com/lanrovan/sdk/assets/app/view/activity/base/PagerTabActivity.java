/*
 * Hosts a tabbed ViewPager whose pages are built from PageInfo descriptors, and routes the save
 * menu item, the back key and shared data to those page fragments. onCreate inflates the layout,
 * calls the subclass hook initTabs, then initViews, which builds the adapter from createPageInfos,
 * binds the tab strip and finally calls onPagerReady. The adapter records each fragment it
 * instantiates by position so the current page can be looked up later; pages that are not
 * AddAssetBaseFragment are ignored. upLoadData stores a sender and payload and pushes the payload
 * to every other AddAssetBaseFragment the fragment manager tracks.
 */
package com.lanrovan.sdk.assets.app.view.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.component.PagerSlidingTabStrip;
import com.lanrovan.sdk.assets.app.view.fragment.base.AddAssetBaseFragment;
import com.lanrovan.sdk.assets.app.vo.DataExchangeBridge;

import java.util.ArrayList;
import java.util.List;

public abstract class PagerTabActivity extends ActionBarBaseActivity implements DataExchangeBridge {

    protected ViewPager pager;

    protected TabPagerAdapter adapter;

    public static class PageInfo {
        public String fragmentClassName;
        public String title;
        public Bundle arguments;
    }

    /**
     * FragmentStatePagerAdapter can destroy and recreate pages, and each getItem call creates a
     * new instance that overwrites its slot, so the list holds the latest instance made for each
     * position.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Fragment> fragments = new ArrayList<>(2);

        private ArrayList<PageInfo> pageInfos;

        /**
         * The list must be non-null and non-empty or IllegalArgumentException is thrown; it is
         * kept by reference, not copied.
         */
        public TabPagerAdapter(ArrayList<PageInfo> pairs) {
            super(PagerTabActivity.this.getSupportFragmentManager());
            if (pairs == null || pairs.isEmpty()) {
                throw new IllegalArgumentException();
            }
            pageInfos = pairs;
        }

        @Override
        public Fragment getItem(int position) {
            PageInfo pair = pageInfos.get(position);
            Fragment fragment = Fragment.instantiate(PagerTabActivity.this, pair.fragmentClassName, pair.arguments);
            // Pads with nulls so set() works when positions arrive out of order: getItem(2) on an
            // empty list adds three nulls, then fills index 2.
            while (fragments.size() <= position) {
                fragments.add(null);
            }
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return pageInfos.size();
        }

        public Fragment getFragmentAt(int position) {
            int size = fragments.size();
            // Out-of-range positions and positions never instantiated both yield null.
            return position >= 0 && position < size ? fragments.get(position) : null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageInfos.get(position).title;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.as_base_pager_tab);
        // initTabs runs before initViews, so subclass setup is finished before createPageInfos is
        // called.
        initTabs();
        initViews();
    }

    public void initViews() {
        pager = (ViewPager) findViewById(R.id.vpContent);
        adapter = new TabPagerAdapter(createPageInfos());
        pager.setAdapter(adapter);

        PagerSlidingTabStrip pst = (PagerSlidingTabStrip) findViewById(R.id.pst);
        pst.setViewPager(pager);

        // Runs only after the adapter and tab strip are both bound.
        onPagerReady();
    }

    public abstract void initTabs();

    public abstract ArrayList<PageInfo> createPageInfos();

    public abstract void onPagerReady();

    @Override
    public boolean onMenuItemSelected(int menuId) {
        boolean ret;
        // The save item is consumed here; every other id goes to the superclass.
        if(menuId == R.id.as_saveMenu) {
            saveCurrentFragment();
            ret = true;
        } else {
            ret = super.onMenuItemSelected(menuId);
        }
        return ret;
    }


    private void saveCurrentFragment() {
        AddAssetBaseFragment curFragment = getCurrentFragment();
        if (curFragment != null) {
            // Saving is delegated to the visible page's setupPresenter; nothing happens when that
            // page is unknown or not an AddAssetBaseFragment.
            curFragment.setupPresenter();
        }
    }

    @Override
    public void onBackPressed() {
        AddAssetBaseFragment curFragment = getCurrentFragment();
        // The page gets the back key first; if it returns true the activity does not handle it.
        if (curFragment == null || !curFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    private AddAssetBaseFragment getCurrentFragment() {
        int index = pager.getCurrentItem();
        Fragment curFragment = adapter.getFragmentAt(index);
        // instanceof is already false for null, so both null and other fragment types become null
        // here.
        curFragment = curFragment != null && curFragment instanceof AddAssetBaseFragment ?
                curFragment : null;
        return (AddAssetBaseFragment) curFragment;
    }

    /**
     * Sender and payload of the most recent upLoadData call, held until onDestroy clears them.
     */
    private AddAssetBaseFragment pendingFragment;

    private Object pendingData;

    @Override
    public void upLoadData(Fragment from, Object data) {
        // A null sender or null payload is ignored entirely.
        if(from != null && data != null) {
            // The sender must be an AddAssetBaseFragment, or this cast throws ClassCastException.
            pendingFragment = (AddAssetBaseFragment) from;
            pendingData = data;
            notifyOtherFragments();
        }
    }

    private void notifyOtherFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // This is every fragment the support manager currently tracks, not only the pager's pages;
        // null entries and the sender itself are skipped below.
        List<Fragment> fragments = fragmentManager.getFragments();
        if(fragments != null && !fragments.isEmpty()) {
            for(Fragment fragment : fragments) {
                if(fragment != null && fragment instanceof AddAssetBaseFragment) {
                    if(fragment != pendingFragment) {
                        ((AddAssetBaseFragment) fragment).onDataReceived(pendingData);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the references to the last sender and payload once the activity is destroyed.
        pendingFragment = null;
        pendingData = null;
    }
}
