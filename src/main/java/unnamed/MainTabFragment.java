/*
 * Hosts a five-tab bar and keeps the selected tab, badges and forwarded arguments in step with the
 * fragment lifecycle. setupTabs builds the tabs, registers on the event bus and sets viewsReady;
 * onDestroyView undoes all three. onResume, onPause and onHiddenChanged drive visibility through
 * setVisibleState. Work needing a ready, visible fragment is deferred: restoreState parks its
 * bundle in pendingArgs, and arguments the current tab cannot take wait in pendingTabArgs for
 * onWindowAttached. Event bus handlers switch tabs by name and refresh badges.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.jalvotra.moneymgr.ui.view.FragmentTabHost;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_main_tab)
public class MainTabFragment extends ListenerFragment implements WindowChangeListener {

    @ViewById(android.R.id.tabhost)
    FragmentTabHost tabHost;

    final TabInfo homeTab;
    final TabInfo accountsTab;
    final TabInfo flowsTab;
    final TabInfo financesTab;
    final TabInfo communityTab;
    final TabInfo[] tabs;
    private Bundle pendingArgs;
    private Bundle pendingTabArgs;
    String currentTabTag = "tabHome";
    private boolean viewsReady = false;
    /**
     * Last value given to setVisibleState; onDestroyView resets it to false.
     */
    private boolean visible2 = false;

    public MainTabFragment() {
        this.homeTab = new TabInfo(this, "tabHome", R.drawable.tab_home, R.string.tab_home, DashboardFragmentWithViews.class, null);
        this.accountsTab = new TabInfo(this, "tabAccounts", R.drawable.tab_accounts, R.string.tab_accounts, AssetTabFragmentGenerated.class, null);
        this.flowsTab = new TabInfo(this, "tabFlows", R.drawable.tab_flows, R.string.tab_flows, FlowFilterFragmentWithViews.class, ProgressFragmentGenerated.class);
        this.financesTab = new TabInfo(this, "tabFinances", R.drawable.tab_finances, R.string.tab_finances, FundTabFragmentGenerated.class, null);
        this.communityTab = new TabInfo(this, "tabCommunity", R.drawable.tab_community, R.string.tab_community, ForumWebFragmentGenerated.class, null);
        // Bar order follows this array: home, flows, accounts, finances, community.
        this.tabs = new TabInfo[]{this.homeTab, this.flowsTab, this.accountsTab, this.financesTab, this.communityTab};
    }

    /**
     * Inflates one indicator against the tab widget without attaching it; spec.setIndicator hands
     * it to the tab host. The badge view is only captured here, and refreshTabBadges sets its
     * visibility later.
     */
    private TabIndicatorHolder createTabIndicator(LayoutInflater inflater, int iconRes, int labelRes) {
        View tabView = inflater.inflate(R.layout.view_tab_indicator, this.tabHost.getTabWidget(), false);
        TextView labelView = (TextView) tabView.findViewById(R.id.tvTabLabel);
        ImageView iconView = (ImageView) tabView.findViewById(R.id.ivTabIcon);
        ImageView badgeView = (ImageView) tabView.findViewById(R.id.ivTabBadge);
        labelView.setText(labelRes);
        iconView.setImageResource(iconRes);
        return new TabIndicatorHolder(this, tabView, iconView, labelView, badgeView);
    }

    /**
     * Passes args to the current tab fragment if it is a VisibilityAwareFragment and clears
     * pendingTabArgs. Otherwise it keeps args in pendingTabArgs for onWindowAttached to retry. It
     * does nothing while views are not ready or args is null.
     */
    private void dispatchPendingArgs(Bundle args) {
        if (this.viewsReady && args != null && this.tabHost != null) {
            Fragment currentTabFragment = this.tabHost.getCurrentTabFragment();
            if (currentTabFragment == null || !(currentTabFragment instanceof VisibilityAwareFragment)) {
                this.pendingTabArgs = args;
            } else {
                ((VisibilityAwareFragment) currentTabFragment).restoreState(args);
                this.pendingTabArgs = null;
            }
        }
    }

    @AfterViews
    void setupTabs() {
        this.tabHost.setup(getActivity(), getChildFragmentManager(), R.id.realtabcontent);
        this.tabHost.getTabWidget().setDividerDrawable(null);
        LayoutInflater layoutInflater = getLayoutInflater(null);
        TabInfo[] tabList = this.tabs;
        int count = tabList.length;

        for (int index = 0; index < count; ++index) {
            TabInfo tabInfo = tabList[index];
            TabHost.TabSpec spec = this.tabHost.newTabSpec(tabInfo.tabTag);
            TabIndicatorHolder indicator = this.createTabIndicator(layoutInflater, tabInfo.iconRes, tabInfo.labelRes);
            tabInfo.setIndicator(indicator);
            spec.setIndicator(indicator.rootView);
            this.tabHost.addTab(spec, tabInfo.fragmentClass, null);
        }

        this.tabHost.setOnWindowChangedListener(this);
        this.tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
        AppGlobals.getEventBus().register(this);
        this.viewsReady = true;
        // Only the tag is chosen here: home with flag 42 set, otherwise accounts. syncCurrentTab
        // moves the tab host there on the next visibility change.
        if (AppGlobals.getUserProfileStore().getBoolean(42, false)) {
            this.currentTabTag = this.homeTab.tabTag;
        } else {
            this.currentTabTag = this.accountsTab.tabTag;
        }
    }

    /**
     * A non-empty mainShowTab entry becomes the wanted tag. The host switches at once only when
     * views are ready and the fragment is visible.
     */
    private void restoreSelectedTab(Bundle bundle) {
        if (null != bundle) {
            String tab = bundle.getString("mainShowTab");
            if (!ValidationUtils.isEmpty(tab)) {
                this.currentTabTag = tab;
                if (this.viewsReady && this.visible2) {
                    this.syncCurrentTab();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        this.viewsReady = false;
        this.visible2 = false;
        AppGlobals.getEventBus().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.setVisibleState(true);
    }

    @Override
    public void onPause() {
        this.setVisibleState(false);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.setVisibleState(!hidden);
    }

    /**
     * Acts only on a real change, so repeated resume or unhide calls do nothing. visible2 is set
     * before pendingArgs is replayed, so restoreState takes its apply path when views are ready.
     */
    private void setVisibleState(boolean visible) {
        if (visible != this.visible2) {
            this.visible2 = visible;
            if (this.visible2) {
                if (null != this.pendingArgs) {
                    this.restoreState(this.pendingArgs);

                }

                this.syncCurrentTab();
                this.refreshTabBadges();
            }

        }
    }

    @Override
    public void restoreState(Bundle bundle) {
        // For example, a bundle that arrives while paused is stored. On the next resume it comes
        // back here, its tab choice is applied, and it is forwarded to the current tab.
        if (this.viewsReady && this.visible2) {
            this.pendingArgs = null;
            this.restoreSelectedTab(bundle);
            this.dispatchPendingArgs(bundle);
        } else {
            this.pendingArgs = bundle;
        }

    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Back goes to the current tab fragment first; other keys and unhandled backs go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!this.viewsReady || this.tabHost == null) {
                return false;
            }

            Fragment fragment = this.tabHost.getCurrentTabFragment();
            if (fragment != null && fragment instanceof VisibilityAwareFragment && ((VisibilityAwareFragment) fragment).handleKeyEvent(keyCode, event)) {
                return true;
            }
        }

        return super.handleKeyEvent(keyCode, event);
    }

    private void syncCurrentTab() {
        if (this.tabHost != null) {
            String currentTag = this.tabHost.getCurrentTabTag();
            if (!ValidationUtils.equals(currentTag, this.currentTabTag)) {
                this.tabHost.setCurrentTabByTag(this.currentTabTag);
            }

        }
    }

    private void refreshTabBadges() {
        // Home and flows are enabled only with flag 42 set; the other three always are. A badge
        // shows only when its tab is enabled and selected. So with the flag off and a positive
        // count under "3", the flows badge stays hidden. Needs the indicators set by setupTabs.
        boolean allEnabled = AppGlobals.getUserProfileStore().getBoolean(42, false);
        TabInfo[] tabList;
        int count = (tabList = this.tabs).length;

        for (int index = 0; index < count; ++index) {
            TabInfo info = tabList[index];
            info.indicator.setEnabledState(allEnabled || info == this.accountsTab || info == this.financesTab || info == this.communityTab);
        }

        this.flowsTab.indicator.setSelectedState(AppGlobals.getNetworkModule().getShareSync().getInt("3") > 0);
        this.accountsTab.indicator.setSelectedState(AppGlobals.getNetworkModule().getShareSync().getInt("2") > 0);
    }

    /**
     * If the matching tab is already showing, a positive code clears the stored count and the
     * badge is hidden. Otherwise the badge follows whether code is positive.
     */
    public void onEventMainThread(PatternMatcher event) {
        if (event != null && this.isVisibleToUser()) {
            if (event.matches("3")) {
                if (ValidationUtils.equals(this.tabHost.getCurrentTabTag(), this.flowsTab.tabTag)) {
                    if (event.code > 0) {
                        AppGlobals.getNetworkModule().getShareSync().remove2("3");
                    }

                    this.flowsTab.indicator.setSelectedState(false);
                } else {
                    this.flowsTab.indicator.setSelectedState(event.code > 0);
                }
            } else if (event.matches("2")) {
                if (ValidationUtils.equals(this.tabHost.getCurrentTabTag(), this.accountsTab.tabTag)) {
                    if (event.code > 0) {
                        AppGlobals.getNetworkModule().getShareSync().remove2("2");
                    }

                    this.accountsTab.indicator.setSelectedState(false);
                } else {
                    this.accountsTab.indicator.setSelectedState(event.code > 0);
                }
            }

        }
    }

    /**
     * The tag is stored even while hidden, so the next visibility change applies it. The extras
     * are forwarded only while visible and are otherwise dropped.
     */
    public void onEventMainThread(NamedBundle event) {
        if (event != null && TabNameValidator.isTabName(event.getName())) {
            this.currentTabTag = event.getName();
            if (this.isVisibleToUser()) {
                this.syncCurrentTab();
                this.dispatchPendingArgs(event.getExtras());
            }

        }
    }

    public void onEventMainThread(RefreshEvent event) {
        if (event != null && this.isVisibleToUser()) {
            this.refreshTabBadges();
        }

    }

    /**
     * Retries arguments the current tab fragment could not take when dispatchPendingArgs first
     * ran.
     */
    @Override
    public void onWindowAttached() {
        if (this.pendingTabArgs != null) {
            this.dispatchPendingArgs(this.pendingTabArgs);
        }

    }

    @Override
    public void onWindowDetached() {
    }

}
