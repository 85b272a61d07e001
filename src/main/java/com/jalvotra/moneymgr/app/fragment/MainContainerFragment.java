/*
 * Hosts five tabs in a FragmentTabHost, builds their indicators and logs an analytics event when a
 * tab is chosen. It keeps the tab news badges and the stock icon in step with FlowCountEvent
 * events from the event bus. Incoming bundles wait in pendingArguments until the tabs are set up
 * and the fragment is showing. Then a mainShowTab tag selects a tab, and the bundle goes to the
 * current tab's fragment or is parked in pendingTabArguments until the host reports its window
 * ready. Showing state from onResume, onPause and onHiddenChanged all passes through setShowing.
 */
package com.jalvotra.moneymgr.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalvotra.moneymgr.R;
import com.jalvotra.moneymgr.ui.view.FragmentTabHost;

import unnamed.AnniversaryPolicy;
import unnamed.AppServices;
import unnamed.AppGlobals;
import unnamed.Analytics;
import unnamed.DefaultAnniversaryPolicy;
import unnamed.FlowCountEvent;
import unnamed.ValidationUtils;
import unnamed.TabSelectable;
import unnamed.ViewVisibility;

public class MainContainerFragment extends BaseFragment
        implements FragmentTabHost.WindowListener {
    /**
     * Only the latest bundle is kept: one received while not ready replaces any earlier one, and
     * setShowing replays it on becoming visible.
     */
    private Bundle pendingArguments;

    @InjectView(android.R.id.tabhost)
    FragmentTabHost mFragmentTabHost;
    @InjectView(R.id.llBBSStock)
    View mBBSStockIcon;

    /**
     * The anniversary or default icon is chosen once, when the item is built together with the
     * fragment.
     */
    private final TabItem homeTab = new TabItem(
            "tabAssets", R.drawable.bg_icon_tab_flows, R.drawable.bg_icon_tab_flows_anniversary, R.string.navigation_tab_home, TabAssetsFragment.class);
    private final TabItem accountsTab = new TabItem(
            "tabAccounts", R.drawable.bg_icon_tab_accounts, R.drawable.bg_icon_tab_accounts_anniversary, R.string.navigation_tab_accounts, TabAccountsFragment.class);
    private final TabItem financesTab = new TabItem(
            "tabFinances", R.drawable.bg_icon_tab_assets, R.drawable.bg_icon_tab_assets_anniversary, R.string.navigation_tab_finances, TabFinanceFragment.class);
    private final TabItem communityTab = new TabItem(
            "tabCommunity", R.drawable.bg_icon_tab_community, R.drawable.bg_icon_tab_community_anniversary, R.string.navigation_tab_community, TabBBSFragment.class);
    private final TabItem myTab = new TabItem(
            "tabMy", R.drawable.bg_icon_tab_my, R.drawable.bg_icon_tab_my_anniversary, R.string.navigation_tab_my, TabMyFragment.class);
    private final TabItem[] tabs = new TabItem[]{homeTab, accountsTab, financesTab, communityTab, myTab};

    /**
     * Tab the fragment wants selected; it can differ from the host's current tab until
     * syncCurrentTab applies it.
     */
    private String currentTabTag = homeTab.tag;
    private boolean tabsReady = false;
    private boolean visible = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fra_main_container, container, false);
        ButterKnife.inject(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Both flags are cleared and the bus registration from setupTabs ends before
        // ButterKnife.reset nulls the view fields. With tabsReady false, received bundles are held
        // in pendingArguments instead of reaching the host.
        tabsReady = false;
        visible = false;
        AppGlobals.getEventBus().unregister(this);
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabs();
    }

    private void setupTabs() {
        mFragmentTabHost.setup(getActivity(), getChildFragmentManager(), R.id.flTabContent);
        mFragmentTabHost.getTabWidget().setDividerDrawable(null);
        mFragmentTabHost.setKeepFragmentStatus(true);

        final LayoutInflater inflater = getLayoutInflater(null);
        for (TabItem item : tabs) {
            TabHost.TabSpec spec = mFragmentTabHost.newTabSpec(item.tag);
            // Each holder is stored on its TabItem because refreshTabBadges and the FlowCountEvent
            // handler later dereference item.holder.
            TabHolder viewHolder = createTabIndicator(inflater, item.iconRes, item.nameRes);
            item.setHolder(viewHolder);
            spec.setIndicator(viewHolder.indicator);
            mFragmentTabHost.addTab(spec, item.fragmentClass, null);
        }
        mFragmentTabHost.setOnWindowChangedListener(this);
        mFragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                currentTabTag = tabId;
                for (TabItem item : tabs) {
                    // Tags in the array are distinct, so at most one item matches and the loop
                    // breaks after it; identity comparisons then pick the analytics event.
                    if (ValidationUtils.equals(currentTabTag, item.tag)) {
                        if (item == homeTab) {
                            Analytics.event(2127);
                        } else if (item == accountsTab) {
                            Analytics.event(2128);
                        } else if (item == financesTab) {
                            Analytics.event(2247);
                        } else if (item == communityTab) {
                            Analytics.event(2131);
                            // When profile flag 73 is set, a type "5" event with count 0 is
                            // posted. Once onEventMainThread handles it, false is stored under 73
                            // and the stock icon is hidden.
                            if (AppGlobals.getUserProfileStore().getBoolean(73, false)) {
                                AppGlobals.getEventBus().post(new FlowCountEvent("5", 0));
                            }
                        } else if (item == myTab) {
                            Analytics.event("click_my_page");
                        }

                        refreshCurrentTab();
                        break;
                    }
                }

            }
        });
        // Registration happens after every holder exists, so the FlowCountEvent handler finds them
        // set. Resetting currentTabTag makes a recreated view start on the home tab rather than
        // the one chosen before.
        AppGlobals.getEventBus().register(this);
        tabsReady = true;
        currentTabTag = homeTab.tag;
    }

    private void refreshCurrentTab() {
        Fragment fragment = mFragmentTabHost.getCurrentTabFragment();
        if (fragment != null && fragment instanceof TabSelectable) {
            ((TabSelectable) fragment).onTabSelected();
        }
    }

    /**
     * A null bundle or an empty mainShowTab leaves the chosen tab as is. Otherwise the tag is
     * stored, and it is applied at once only when the tabs are ready and the fragment is showing.
     */
    private void applyShowTab(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        final String tabTag = bundle.getString("mainShowTab");
        if (!ValidationUtils.isEmpty(tabTag)) {
            currentTabTag = tabTag;
            if (tabsReady && visible) {
                syncCurrentTab();
            }
        }
    }

    /**
     * Bundle that could not be delivered because the current tab fragment was not yet a
     * BaseFragment; onTabWindowReady retries it.
     */
    private Bundle pendingTabArguments;

    @Override
    public void onResume() {
        super.onResume();
        setShowing(true);
    }

    @Override
    public void onPause() {
        setShowing(false);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setShowing(!hidden);
    }

    private void setShowing(boolean isShowing) {
        // Repeated calls with the same state are ignored, so onResume and onHiddenChanged(false)
        // together replay pending arguments only once.
        if (isShowing == visible) {
            return;
        }

        visible = isShowing;
        if (visible) {
            // visible is set first so the replay takes the ready branch once tabs exist. Pending
            // arguments are replayed before syncCurrentTab, so a requested mainShowTab is already
            // stored when the tab is synced.
            if (pendingArguments != null) {
                onArgumentsReceived(pendingArguments);
            }

            syncCurrentTab();
            refreshTabBadges();
        }
    }

    @Override
    public void onArgumentsReceived(Bundle ar) {
        // Example: a bundle with mainShowTab "tabAccounts" arriving while paused is stored. On
        // resume it is replayed, the host switches to the accounts tab, and the bundle is
        // forwarded to that tab's fragment or parked for onTabWindowReady.
        if (tabsReady && visible) {
            pendingArguments = null;
            applyShowTab(ar);
            dispatchArguments(ar);
        } else {
            pendingArguments = ar;
        }
    }

    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        // Back is offered to the current tab fragment first and falls to the default handling only
        // when that fragment does not consume it; other keys skip the tab.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!tabsReady || mFragmentTabHost == null) {
                return false;
            }

            Fragment fragment = mFragmentTabHost.getCurrentTabFragment();
            if (fragment != null && fragment instanceof BaseFragment) {
                if (((BaseFragment) fragment).onKeyEvent(keyCode, event)) {
                    return true;
                }
            }
        }
        return super.onKeyEvent(keyCode, event);
    }

    private void syncCurrentTab() {
        if (mFragmentTabHost != null && !ValidationUtils.equals(mFragmentTabHost.getCurrentTabTag(), currentTabTag)) {
            mFragmentTabHost.setCurrentTabByTag(currentTabTag);
        }
    }

    private void refreshTabBadges() {
        // Re-enabling each holder re-applies its stored news flag; only the accounts badge is then
        // recomputed, from the badge count under "2".
        for (TabItem tabItem : tabs) {
            tabItem.holder.setTabEnabled(true);
        }
        accountsTab.holder.setHasNews(AppServices.userSession().badges().count("2") > 0);
    }

    public void onEventMainThread(FlowCountEvent event) {
        // For types "2" and "1", the badge of a tab that is current is hidden, and a positive
        // count also clears its stored badge. Otherwise the badge follows the count: count 3 for
        // "2" while the home tab is open shows the accounts badge.
        if (event == null || !isUserVisible()) {
            return;
        }
        if (event.isType("2")) {// 帐户栏目的新标识
            if (ValidationUtils.equals(mFragmentTabHost.getCurrentTabTag(), accountsTab.tag)) {
                if (event.count > 0) {// 大于0，表示已读处理
                    AppServices.userSession().badges().clear("2");
                }
                accountsTab.holder.setHasNews(false);
            } else {
                accountsTab.holder.setHasNews(event.count > 0);
            }
        } else if (event.isType("1")) {// 资产栏目的新标识
            if (ValidationUtils.equals(mFragmentTabHost.getCurrentTabTag(), homeTab.tag)) {
                if (event.count > 0) {// 大于0，表示已读处理
                    AppServices.userSession().badges().clear("1");
                }
                homeTab.holder.setHasNews(false);
            } else {
                homeTab.holder.setHasNews(event.count > 0);
            }
        } else if (event.isType("5")) {
            if (event.count > 0) {// 大于0，表示显示股市图标
                AppGlobals.getUserProfileStore().putBoolean(73, true);
            } else {
                AppGlobals.getUserProfileStore().putBoolean(73, false);
            }

            // The flag just written is read back to choose the stock icon's visibility, with true
            // as the default when no value is found.
            if (AppGlobals.getUserProfileStore().getBoolean(73, true)) {
                ViewVisibility.show(mBBSStockIcon);
            } else {
                ViewVisibility.hide(mBBSStockIcon);
            }
        }
    }

    @Override
    public void onTabWindowReady() {
        // The parked bundle is sent once the tab window is ready; dispatchArguments clears it only
        // after delivery.
        if (pendingTabArguments != null) {
            dispatchArguments(pendingTabArguments);
        }
    }

    @Override
    public void onTabWindowHidden() {
    }

    private void dispatchArguments(Bundle argument) {
        // Without ready tabs, a bundle or a host, nothing is delivered or parked.
        if (tabsReady && argument != null && mFragmentTabHost != null) {
            Fragment fragment = mFragmentTabHost.getCurrentTabFragment();
            if (fragment != null && fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onArgumentsReceived(argument);
                pendingTabArguments = null;
            } else {
                pendingTabArguments = argument;
            }
        }
    }

    private TabHolder createTabIndicator(LayoutInflater inflater, int iconResId, int txtResId) {
        View tabIndicator = inflater.inflate(R.layout.lay_item_main_tab, mFragmentTabHost.getTabWidget(), false);
        TextView tv = (TextView) tabIndicator.findViewById(R.id.ivTabTitle);
        ImageView iv = (ImageView) tabIndicator.findViewById(R.id.ivTabIcon);
        ImageView ivNews = (ImageView) tabIndicator.findViewById(R.id.ivTabNews);
        tv.setText(txtResId);
        iv.setImageResource(iconResId);
        return new TabHolder(tabIndicator, iv, tv, ivNews);
    }

    /**
     * The badge shows only when the tab is both enabled and has news. Each setter stores its own
     * flag and recomputes, so setHasNews(true) on a disabled tab stays hidden until
     * setTabEnabled(true).
     */
    class TabHolder {
        public final View indicator;
        public final View iconView;
        public final View newsBadge;
        public final View titleView;

        private boolean hasNews = false;
        private boolean enabled = true;

        private TabHolder(View tabIndicator, View tabImageView, View tabTextView, View tabNews) {
            this.indicator = tabIndicator;
            this.iconView = tabImageView;
            this.titleView = tabTextView;
            this.newsBadge = tabNews;
        }

        public void setTabEnabled(boolean enable) {
            this.enabled = enable;
            indicator.setEnabled(enabled);
            iconView.setEnabled(enabled);
            titleView.setEnabled(enabled);
            if (enabled && hasNews) {
                ViewVisibility.show(newsBadge);
            } else {
                ViewVisibility.hide(newsBadge);
            }
        }

        public void setHasNews(boolean hasNews) {
            this.hasNews = hasNews;
            if (enabled && hasNews) {
                ViewVisibility.show(newsBadge);
            } else {
                ViewVisibility.hide(newsBadge);
            }
        }
    }

    static class TabItem {
        /**
         * Shared by every TabItem; isAnniversary is consulted once per item, in the constructor.
         */
        private static AnniversaryPolicy anniversaryFlag = new DefaultAnniversaryPolicy();

        public final String tag;
        public final int iconRes;
        public final int nameRes;
        public final Class<?> fragmentClass;

        public TabHolder holder;

        TabItem(String tag, int defIconResId, int actIconResId, int nameResId, Class<?> clazz) {
            this.tag = tag;
            nameRes = nameResId;
            iconRes = anniversaryFlag.isAnniversary() ? actIconResId : defIconResId;
            fragmentClass = clazz;
        }

        public void setHolder(TabHolder viewHolder) {
            this.holder = viewHolder;
        }
    }
}
