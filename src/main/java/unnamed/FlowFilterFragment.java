/*
 * Hosts two child fragments, a flow list (tab 1) and a statistics view (tab 2), and switches
 * between them from a radio pair in the title bar. A filter arrives as MessagePack bytes in
 * restoreState. The bytes are passed on to the flow fragment, and the decoded FilterCondition
 * decides whether the title shows a category name with save and reset buttons. Tab changes go
 * through applyShowTab, which does nothing until setupViews has run. Back and the reset button
 * clear the filter, returning to tab 2 when the filter came from statistics.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayInputStream;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.msgpack.MessagePack;
import org.msgpack.unpacker.Unpacker;

@EFragment
public class FlowFilterFragment extends BaseEventFragment implements FlowFilterListener {

    /**
     * Each child is created the first time it is shown and after that only hidden or shown, never
     * replaced. currentFragment is the child last shown.
     */
    private VisibilityAwareFragment flowFragment;
    private VisibilityAwareFragment statisticalFragment;
    private VisibilityAwareFragment currentFragment;
    /**
     * The serialized filter, as received or as rebuilt by resetFilter. FilterSaveListener and the
     * filter button send it to the navigator.
     */
    byte[] filterInfo;
    private FilterCondition filter;

    /**
     * 1 is the flow tab and 2 the statistics tab. MIN_VALUE means no tab has been chosen, and
     * applyShowTab turns any value other than 1 or 2 into 1.
     */
    private int showTab = Integer.MIN_VALUE;
    /**
     * Set from the incoming bundle and cleared when tab 2 is shown. While it is set, back and
     * reset return to tab 2.
     */
    private boolean fromStatistical = false;
    /**
     * Becomes true at the end of setupViews and false in onDestroyView. Tab and bar updates are
     * skipped while it is false.
     */
    private boolean viewReady = false;

    /**
     * Cleared once the filter button has pushed filterInfo to the navigator. It is set true again
     * by FilterResetListener and in onDestroyView.
     */
    boolean canPrompt = true;

    /**
     * Created with the fragment and handed to the navigator in setupViews.
     */
    private FilterSaveCallback filterSaveListener = new FilterSaveListener(this);
    private FilterResetCallback filterResetListener = new FilterResetListener(this);

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.flow_filter_content, container, false);
    }

    @AfterViews
    void setupViews() {
        AppGlobals.getNetworkModule().getShareSync().remove2("3");
        setupActionBar();

        // Without a navigator, its save and reset callbacks never reach this fragment.
        FragmentNavigator fragmentNavigator = findListener();
        if (fragmentNavigator != null) {
            fragmentNavigator.setResetCallback(filterResetListener);
            fragmentNavigator.setSaveCallback(filterSaveListener);
        }
        // setupViews shows no tab itself. applyShowTab, called from onBecomeVisible or
        // restoreState, does that.
        viewReady = true;
    }

    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();

        applyShowTab();
        updateFilterBar();
    }

    @Override
    protected void onBecomeHidden() {
        super.onBecomeHidden();
        // Hiding the current child marks it hidden, which makes switchFragment issue a show when a
        // tab is applied again.
        if (viewReady && currentFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.hide(currentFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        // Pending API calls are cancelled and the filter bytes and flags are reset, so a recreated
        // view starts with no filter bytes and with the prompt armed.
        getApiService().cancelAll();
        viewReady = false;
        canPrompt = true;
        fromStatistical = false;
        filterInfo = null;
        super.onDestroyView();
    }


    /**
     * The radio pair is set up, and the middle and right buttons start hidden. refreshTitle shows
     * them while a flow filter is active.
     */
    private void setupActionBar() {
        getContentHolder().setPanelBackground(R.color.global2_0TitleBgRed);
        getContentHolder().setBackground(R.drawable.bg_title_bar);
        getContentHolder().setLeftVisible(false);

        getContentHolder().setRadioItemsDefault(R.string.flow_tab_accounts, R.id.menu_item_flow_accounts,
                R.string.flow_tab_statistical, R.id.menu_item_flow_statistical);
        getContentHolder().setMiddleVisible(false);
        final int filterRes = R.string.flow_filter_save;
        final int filterId = R.id.menu_item_filter_btn;
        getContentHolder().setRightItemIconIf(filterId, filterRes, R.drawable.ic_bar_btn_confirm, true);
        getContentHolder().setMiddleButton(R.id.menu_item_flow_reset, 0, R.drawable.ic_bar_btn_reset);
        getContentHolder().setRightVisible(false);
        getContentHolder().setDividerVisible(false);
        getContentHolder().setPanelVisible(true);
    }

    @Override
    public void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        restoreState2(bundle);
    }

    /**
     * Reads a bundle that may carry the statistics flag, filter bytes and a tab. Bytes that fail
     * to decode are logged and leave filter null, and both streams are closed either way. A tab
     * other than 1 or 2 keeps the current showTab. For example, ekFromShowTab 1 with no filter
     * bytes selects the flow tab with a null filter.
     */
    private void restoreState2(Bundle bundle) {
        if (null == bundle) {
            return;
        }

        fromStatistical = bundle.getBoolean("ekIsFilterFromStatistical", false);
        filterInfo = bundle.getByteArray("ekFilterInfo");
        if (filterInfo != null && filterInfo.length >= 0) {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(filterInfo);
            MessagePack messagePack = MessagePackFactory.getInstance();
            Unpacker unpacker = messagePack.createUnpacker(inputStream);
            try {
                filter = unpacker.read(FilterCondition.class);
            } catch (Throwable t) {
                Logger.error("FlowsDisplayFragment", "can't restore filter data!", t);
                filter = null;
            } finally {
                CollectionUtils.closeQuietly(inputStream);
                CollectionUtils.closeQuietly(unpacker);
            }
        } else {
            filter = null;
        }
        int rstShowTab = bundle.getInt("ekFromShowTab", Integer.MIN_VALUE);
        if (rstShowTab == 1 || rstShowTab == 2) {
            showTab = rstShowTab;
        }
        // Without views this returns at once, and onBecomeVisible applies the stored tab later.
        applyShowTab();
    }

    /**
     * For example, if no tab was ever restored, showTab is MIN_VALUE, becomes 1 and the flow tab
     * is shown. The title is refreshed after the switch because it depends on showTab.
     */
    private void applyShowTab() {
        if (false == viewReady) {
            return;
        }
        if (showTab != 1 && showTab != 2) {
            showTab = 1;
        }
        showTab(showTab);
        refreshTitle();
    }

    /**
     * Both tabs reset the navigator. Only the flow tab enables navigation and the right-hand save
     * button.
     */
    private void updateFilterBar() {
        if (false == viewReady) {
            return;
        } else {
            if (showTab == 2) {
                FragmentNavigator navigator = findListener();
                if (navigator != null) {
                    navigator.resetNavigation();
                    navigator.setNavigationEnabled(false);
                }
                getContentHolder().setRightEnabled(false);
            } else {
                FragmentNavigator navigator = findListener();
                if (navigator != null) {
                    navigator.resetNavigation();
                    navigator.setNavigationEnabled(true);
                }
                getContentHolder().setRightEnabled(true);
            }
        }
    }

    /**
     * Showing statistics clears fromStatistical, so back and reset then act on the flow filter.
     * Showing the flow tab forwards non-empty filterInfo to the flow fragment every time, even if
     * the bytes are unchanged.
     */
    private void showTab(int showTab) {
        this.showTab = showTab;
        if (showTab == 2) {
            fromStatistical = false;
            getContentHolder().checkRadio(R.id.menu_item_flow_statistical);
            ensureStatisticalFragment();
        } else {
            getContentHolder().checkRadio(R.id.menu_item_flow_accounts);
            ensureFlowFragment();
            if (flowFragment != null && filterInfo != null && filterInfo.length > 0) {
                Bundle bundle = new Bundle();
                bundle.putByteArray("ekFilterInfo", filterInfo);
                flowFragment.restoreState(bundle);
            }
        }
        updateFilterBar();
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        // Only a tracked, uncanceled back key is handled. Back first undoes a filter that came
        // from statistics and returns to tab 2. Otherwise it clears an active flow filter, and
        // with neither it falls through to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.isTracking() && !keyEvent.isCanceled()) {
            if (fromStatistical) {
                resetFilter(2);
                return true;
            } else if (filter != null && filter.hasFilters()) {
                resetFilter(1);
                return true;
            }
        }
        return super.handleKeyEvent(keyCode, keyEvent);
    }

    @Override
    public boolean onOptionSelected(int id) {
        // The filter button pushes filterInfo only when the navigator has no unsaved changes and
        // canPrompt is still set. The commit happens in every case.
        if (R.id.menu_item_filter_btn == id) {
            FragmentNavigator fragmentNavigator = findListener();
            if (fragmentNavigator != null) {
                if (!fragmentNavigator.isDirty()) {
                    if (canPrompt) {
                        canPrompt = false;
                        Bundle bundle = new Bundle();
                        bundle.putByteArray("ekFilterInfo", filterInfo);
                        fragmentNavigator.applyState(bundle);
                    }
                }
                fragmentNavigator.commit();
            }
        } else if (R.id.menu_item_flow_statistical == id) {
            ActionTracker.trackAction(69);
            showTab(2);
        } else if (R.id.menu_item_flow_accounts == id) {
            showTab(1);
        } else if (R.id.menu_item_flow_reset == id) {
            if (fromStatistical) {
                resetFilter(2);
            } else {
                resetFilter(1);
            }
        } else {
            return super.onOptionSelected(id);
        }
        return true;
    }

    /**
     * The first call creates and adds the flow fragment, and later calls only show it.
     */
    private void ensureFlowFragment() {
        boolean needAdd = false;
        if (flowFragment == null) {
            flowFragment = new FlowsDisplayFragmentGenerated();
            needAdd = true;
        }
        switchFragment(flowFragment, "mFlowFragment", needAdd);
    }

    private void ensureStatisticalFragment() {
        boolean needAdd = false;
        if (statisticalFragment == null) {
            statisticalFragment = new TotalFlowFragmentGenerated();
            needAdd = true;
        }
        switchFragment(statisticalFragment, "mStatisticalFragment", needAdd);
    }

    /**
     * No transaction is made when the target is already current, added and visible. Otherwise the
     * previous child is hidden and the target is either added under its tag the first time or
     * shown. commitAllowingStateLoss lets the switch happen even after state has been saved.
     */
    private void switchFragment(VisibilityAwareFragment targetFragment, String tag, boolean addNeeded) {
        if (targetFragment != null) {
            if (currentFragment != targetFragment || !targetFragment.isAdded() || targetFragment.isHidden()) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                if (currentFragment != null && currentFragment != targetFragment) {
                    transaction.hide(currentFragment);
                }
                if (addNeeded) {
                    transaction.add(R.id.flow_content, targetFragment, tag);
                } else {
                    transaction.show(targetFragment);
                }
                currentFragment = targetFragment;
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * When the flow tab is active and filters are set, the radio pair is replaced by the category
     * name and the save and reset buttons. A missing category or no category filter gives an empty
     * title. Otherwise the radio pair comes back and the buttons hide.
     */
    public void refreshTitle() {
        if (showTab == 1 && filter != null && filter.hasFilters()) {
            String categoryName = null;
            if (filter.categoryFilter != null) {
                CategoryItem categoryItem = DataLoader.loadSecondaryById(filter.categoryFilter.longValue());
                categoryName = null == categoryItem ? "" : categoryItem.getName();
            }

            getContentHolder().setRadioGroupVisible(false);
            getContentHolder().setRightVisible(true);
            getContentHolder().setMiddleVisible(true);
            getContentHolder().setTitleWithColor(ValidationUtils.nullToEmpty(categoryName), R.color.globalTxtWhite);
        } else {
            getContentHolder().setRightVisible(false);
            getContentHolder().setRadioGroupVisible(true);
            getContentHolder().setMiddleVisible(false);
        }
    }

    /**
     * Replaces the filter with an empty condition and serializes it, so the next showTab(1) hands
     * the flow fragment the empty filter. If serializing fails, filterInfo stays null and nothing
     * is forwarded. For example, back after a filter from statistics calls resetFilter(2), which
     * shows tab 2 and clears fromStatistical.
     */
    private void resetFilter(int nextShowTab) {
        filter = new FilterCondition();
        filter.setFilters(null, null, null, null);
        filterInfo = null;
        MessagePack messagePack = MessagePackFactory.getInstance();
        try {
            filterInfo = messagePack.write(filter);
        } catch (Throwable t) {
            // do nothing.
        }
        showTab = nextShowTab;
        applyShowTab();
    }

    /**
     * The flow listener reports a cleared filter, so the filter is reset and the flow tab shown.
     */
    @Override
    public void onFilterCleared() {
        resetFilter(1);
    }
}
