/*
 * Hosts a two-tab screen that swaps between a flow list child fragment (tab 1) and a statistics
 * child fragment (tab 2) by hiding and showing them in the child fragment manager. Incoming
 * arguments set the requested tab and a filter; applyTab resolves the tab, showTab swaps the child
 * and passes the filter to the flow list, and updateTitle replaces the tabs with a category title
 * while a filter is active. A MenuActuator, looked up from the target fragment, the parent chain
 * or the activity, hosts the filter menu. The filterEnabled flag lets the filter go to that menu
 * only once until its reset callback runs again.
 */
package com.jalvotra.moneymgr.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.moneymgr.R;
import com.jalvotra.moneymgr.vo.FlowFilterInfo;

import unnamed.AppServices;
import unnamed.Analytics;
import unnamed.CategoryHelper;
import unnamed.CategoryItem;
import unnamed.OnFilterResetListener;
import unnamed.IntentExtras;
import unnamed.MenuActuator;
import unnamed.TextHelper;

/**
 * 流水Tab，分为流水列表和统计界面
 */
public class TabFlowsFragment extends BaseActionBarFragment implements
        OnFilterResetListener {

    /**
     * Created on the first switch to tab 1 and kept, so later switches only show it again.
     */
    private BaseFragment flowFragment;


    /**
     * Created on the first switch to tab 2 and kept, like flowFragment.
     */
    private BaseFragment statisticalFragment;

    /**
     * The visible child; switchFragment hides it before showing another, and hideCurrent hides it.
     */
    private BaseFragment currentFragment;

    /**
     * MIN_VALUE means no tab has been chosen; applyTab turns any value other than 1 or 2 into 1.
     */
    private int showTab = Integer.MIN_VALUE;

    /**
     * May be null; clearFilterAndShow replaces it with an empty instance instead of null.
     */
    private FlowFilterInfo filterInfo;

    // 是否从统计跳转而来
    private boolean filterFromStatistical = false;

    /**
     * Set true at the end of bindActuator and false in onDestroyView; while it is false, applyTab,
     * updateActionBarButtons and hideCurrent do nothing, so arguments that arrive early are only
     * stored.
     */
    private boolean viewReady = false;

    /**
     * Gate for pushing the filter bundle to the actuator; cleared on each push and set again only
     * by resetCallback.
     */
    private boolean filterEnabled = true;

    @Override
    protected View createContentView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fra_tab_flows, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindActuator();
    }

    private void bindActuator() {
        Analytics.trackPage("7");

        setupActionBar();

        final MenuActuator menuActuator = getActuator();

        // The actuator can be absent, so each callback is registered only if one is found.
        if(menuActuator != null) {
            menuActuator.setResetCallback(resetCallback);
        }

        if (menuActuator != null) {
            menuActuator.setFilterCallback(filterCallback);
        }
        // Set last, so tab application is enabled only after the action bar and callbacks are set
        // up.
        viewReady = true;
    }

    @Override
    protected void refreshUi() {
        super.refreshUi();
        applyTab();
        updateActionBarButtons();
    }

    @Override
    protected void hideCurrent() {
        super.hideCurrent();
        // commitAllowingStateLoss lets the hide run even after state has been saved, at the cost
        // of possibly not restoring it.
        if(viewReady
           && currentFragment != null) {
            FragmentTransaction tran = getChildFragmentManager().beginTransaction();
            tran.hide(currentFragment);
            tran.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
    	// Filter state is reset so that a recreated view starts unfiltered on the flow list.
    	getControlCenter().getPopupManager().dismiss();
        viewReady = false;
        filterEnabled = false;
        filterFromStatistical = false;
        filterInfo = null;
        super.onDestroyView();
    }

    private void setupActionBar() {

        // These tab ids are the ones handled in onMenuItemSelected.
        getActionBar().setTabs(R.string.detail_tab_flow, R.id.tabDetilFlow,
                R.string.detail_tab_statistical, R.id.tabDetilStatistical);

        getActionBar().addTextMenu(R.id.filterMenu, R.string.detail_btn_dofilter,
                0, true);
        getActionBar().setMenuIcon(R.id.backMenu, R.drawable.action_bar_indicator_left_blue);

        getActionBar().setTitleVisible(false);
        getActionBar().setMenusVisible(true);
        getActionBar().setVisible(true);
    }

    @Override
    public void onArgumentsReceived(Bundle argument) {
        super.onArgumentsReceived(argument);
        readArguments(argument);
    }

    private void readArguments(Bundle argument) {
        // A null bundle leaves the current tab and filter unchanged.
        if (argument != null) {
            filterFromStatistical = argument
                    .getBoolean("ekIsFilterFromStatistical",
                            false);

            filterInfo = IntentExtras.get(argument,
                    FlowFilterInfo.class, "ekFilterInfo");

            int fromShowTab = argument.getInt("ekFromShowTab",
                    Integer.MIN_VALUE);
            // Only 1 or 2 override the tab; for example, 0 or the MIN_VALUE default keeps the tab
            // already chosen.
            if (fromShowTab == 1
                    || fromShowTab == 2) {
                showTab = fromShowTab;
            }
            // Does nothing before the view is ready; refreshUi applies the stored state later.
            applyTab();
        }
    }

    private void applyTab() {
        if(viewReady) {
            if (showTab != 1
                    && showTab != 2) {
                // For example, the initial MIN_VALUE becomes 1, so the flow list is the default.
                showTab = 1;
            }
            showTab(showTab);
            updateTitle();
        }
    }

    private void updateActionBarButtons() {
        if(viewReady) {
            // On statistics the filter menu is closed and disabled, because the filter is only
            // passed to the flow list.
            if (showTab == 2) {
                MenuActuator menuActuator = getActuator();
                if (menuActuator != null) {
                    menuActuator.closeMenu();
                    menuActuator.setFilterEnabled(false);
                }
                getActionBar().setMenuEnabled(false);
            } else {
                MenuActuator menuActuator = getActuator();
                if (menuActuator != null) {
                    menuActuator.closeMenu();
                    menuActuator.setFilterEnabled(true);
                }
                getActionBar().setMenuEnabled(true);
            }
        }
    }

    private void showTab(final int showTab) {
        // Stored so that refreshUi and applyTab re-show the same tab.
        this.showTab=showTab;
        if (showTab == 2) {
            // Leaving for statistics ends the came-from-statistics state, so back no longer jumps
            // there.
            filterFromStatistical = false;
            getActionBar().selectTab(R.id.tabDetilStatistical);
            showStatisticalFragment();
        } else {
            getActionBar().selectTab(R.id.tabDetilFlow);
            showFlowFragment();
            // The filter is pushed every time tab 1 is shown, including the emptied one from
            // clearFilterAndShow.
            if(flowFragment != null && filterInfo != null) {
                Bundle bundle = new Bundle();
                IntentExtras.put(bundle, filterInfo, "ekFilterInfo");
                flowFragment.onArgumentsReceived(bundle);
            }
        }
        updateActionBarButtons();
    }

    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        // Only a back press that was tracked and not cancelled is handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.isTracking()
                && !event.isCanceled()) {
            // Returning to statistics takes priority over clearing a list filter; returning true
            // consumes the key so the screen stays open.
            if (filterFromStatistical) {
                clearFilterAndShow(2);
                return true;
            }

            if (filterInfo != null && filterInfo.hasFilter()) {
                clearFilterAndShow(1);
                return true;
            }

        }
        return super.onKeyEvent(keyCode, event);
    }

    @Override
    public boolean onMenuItemSelected(final int id) {
        if (R.id.filterMenu == id) {
            final MenuActuator menuActuator = getActuator();
            if (menuActuator != null) {

                // The filter bundle is sent only when the menu is about to open and the gate is
                // open; the toggle happens either way.
                if (!menuActuator.isMenuShowing() && filterEnabled) {
                    filterEnabled = false;
                    final Bundle bundle = new Bundle();
                    IntentExtras.put(bundle, filterInfo, "ekFilterInfo");
                    menuActuator.updateFilter(bundle);

                }
                menuActuator.toggleMenu();
            }

        } else if (R.id.tabDetilStatistical == id) {
            Analytics.track(2140);
            showTab(2);

        } else if (R.id.tabDetilFlow == id) {
            showTab(1);

        } else if(R.id.backMenu == id) {
            // Same order as the back key: statistics first, then clearing the filter, and only
            // then leaving.
            if(filterFromStatistical) {
                clearFilterAndShow(2);
            } else if(filterInfo != null && filterInfo.hasFilter()){
                clearFilterAndShow(1);

            } else {
                final Activity activity = getActivity();
                if(activity != null) {
                    activity.onBackPressed();
                }
            }
        } else {
            return super.onMenuItemSelected(id);
        }
        return true;
    }

    private void showFlowFragment() {
        // add is true only when the child is newly created, so it is added once and shown
        // afterwards.
        boolean add = false;
        if (flowFragment == null) {
            flowFragment = new FlowsDisplayFragment();
            add = true;
        }
        switchFragment(flowFragment, "mFlowFragment", add);
    }

    private void showStatisticalFragment() {
        boolean add = false;

        if (statisticalFragment == null) {
            statisticalFragment = new FlowsStatisticalFragment();
            add = true;
        }
        switchFragment(statisticalFragment,
                "mStatisticalFragment", add);
    }

    private void switchFragment(BaseFragment toFragment, String tag,
            boolean add) {
        // Skips the transaction when the target is already current, added and visible.
        if (toFragment != null
                && (currentFragment != toFragment
                    || !toFragment.isAdded()
                    || toFragment.isHidden())) {
            FragmentTransaction tran = getChildFragmentManager()
                    .beginTransaction();
            // Hiding the old child instead of removing it keeps its state and view for the next
            // switch.
            if (currentFragment != null
                    && currentFragment != toFragment) {
                tran.hide(currentFragment);
            }
            if (add) {
                tran.add(R.id.flContent, toFragment, tag);
            } else {
                tran.show(toFragment);
            }
            currentFragment = toFragment;
            tran.commitAllowingStateLoss();
        }
    }

    public void updateTitle() {
        if (showTab == 1
                && filterInfo != null
                && filterInfo.hasFilter()) {
            // title stays null when the filter has no category; an id without a stored category
            // gives an empty title.
            String title = null;
            if (filterInfo.categoryId != null) {
                CategoryItem category = CategoryHelper
                        .getById(filterInfo.categoryId.longValue());
                if (category == null) {
                    title = "";
                } else {
                    title = category.getName();
                }
            }
            //标题
            getActionBar().setTabsVisible(false);
            getActionBar().setTitleVisible(true);
            getActionBar().setMenuIcon(R.id.backMenu, R.drawable.action_bar_indicator_left_blue);
            getActionBar().setTitle(TextHelper.nonNull(title), 0);

        } else {
            getActionBar().setTitleVisible(false);
            getActionBar().setTabsVisible(true);
            getActionBar().setMenuIcon(R.id.backMenu, R.drawable.action_bar_indicator_left_blue);
        }
    }

    private void clearFilterAndShow(int tab) {
        // A fresh filter with its four fields set to null, rather than null, so showTab still
        // passes it on and replaces the list's old filter.
        filterInfo = new FlowFilterInfo();
        filterInfo.set(null, null, null, null);
        // applyTab re-shows the tab and refreshes the title and buttons, but only once the view is
        // ready.
        showTab = tab;
        applyTab();
    }

    private MenuActuator.FilterCallback filterCallback = new MenuActuator.FilterCallback() {
        @Override
        public void onFilter() {
            // Sends the current filter at most once until resetCallback opens the gate again.
            if(filterEnabled) {
                filterEnabled = false;
                final MenuActuator menuActuator = getActuator();
                if (menuActuator != null) {
                    final Bundle bundle = new Bundle();
                    IntentExtras.put(bundle, filterInfo, "ekFilterInfo");
                    menuActuator.updateFilter(bundle);
                }
            }
        }
    };

    private MenuActuator.ResetCallback resetCallback = new MenuActuator.ResetCallback() {
        @Override
        public void onReset() {
            // Opens the gate so the next menu opening or filter call sends the filter again.
            filterEnabled = true;
        }
    };

    @Override
    public void onFilterReset() {
        // A reset from the listener clears the filter and returns to the flow list.
        clearFilterAndShow(1);
    }

    protected MenuActuator getActuator() {
        // Lookup order is the target fragment, then the nearest ancestor fragment, then the
        // activity; null if none implements MenuActuator.
        final Fragment tf = getTargetFragment();

        final MenuActuator ma;
        if (tf != null && tf instanceof MenuActuator) {
            ma = (MenuActuator)tf;
        } else {
            ma = findActuator(getParentFragment());
            if(ma == null) {
                final Activity af = getActivity();
                if(af != null && af instanceof MenuActuator) {
                    return (MenuActuator)af;
                } else {
                    return null;
                }
            } else {
                return ma;
            }
        }
        return ma;
    }

    private MenuActuator findActuator(final Fragment f) {
        if(f == null) {
            return null;
        } else if (f instanceof MenuActuator) {
            return (MenuActuator)f;
        } else {
            // Walks up the parent chain until it reaches a MenuActuator or the top.
            return findActuator(f.getParentFragment());
        }
    }
}
