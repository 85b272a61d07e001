/*
 * Hosts two child list screens in one tab and switches between them by hiding and showing them on
 * the child fragment manager, never replacing them. initViews sets up the title bar with a
 * two-radio switch and marks views ready. restoreState, onBecomeVisible and the radio or menu
 * callbacks all lead to selectTab, which checks a radio, adds or shows the chosen child through
 * switchFragment, and then re-shows currentFragment if it was left hidden or detached. tabMode,
 * needRefresh and toAccountPage hold requests from restoreState until the views exist, and
 * onDestroyView resets them so the next view starts fresh.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.moneymgr.app.act.SetActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment
public class AssetTabFragment extends BaseEventFragment {

    /**
     * Created by showAssetsTab the first time tab 1 is selected and then kept, so later switches
     * only show it again.
     */
    private PositionListFragmentViews assetsFragment;
    /**
     * Created by showAccountsTab for tab 2; it also receives the pending refresh flags that
     * selectTab forwards.
     */
    private RecordListFragment accountsFragment;
    /**
     * The child that switchFragment made visible last; onBecomeHidden hides it and selectTab shows
     * it again.
     */
    private VisibilityAwareFragment currentFragment;

    // 1: 资产, 2: 账户
    private int tabMode = Integer.MIN_VALUE;
    /**
     * Set once initViews has run; refreshTab does nothing before that, so a restoreState that
     * arrives early only stores its values for the next onBecomeVisible.
     */
    private boolean viewsReady = false;
    private boolean needRefresh = false;// 需要自动刷新

    /**
     * Pending request read in restoreState; selectTab passes it once to accountsFragment together
     * with needRefresh and then clears both.
     */
    private boolean toAccountPage = false;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fra_tab_accounts, container, false);
    }

    @AfterViews
    void initViews() {
        getContentHolder().setPanelBackground(R.color.global2_0TitleBgRed);
        getContentHolder().setBackground(R.drawable.bg_title_bar);
        getContentHolder().setLeftVisible(true);
        getContentHolder().setRightItemIcon(R.id.menu_refresh, 0, R.drawable.ic_title_refresh);
        getContentHolder().setMiddleButton(R.id.menu_setting, 0, R.drawable.ic_title_setting);
        getContentHolder().setRadioItemsDefault(R.string.asset_tab_my_assets, R.id.menu_my_assets, R.string.asset_tab_my_accounts, R.id.menu_my_accounts);
        getContentHolder().setSubtitleVisible(false);
        getContentHolder().setDividerVisible(true);
        viewsReady = true;
    }

    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        // Each time the tab becomes visible the current or default tab is selected again, which
        // also shows the child that onBecomeHidden hid.
        refreshTab();
    }

    @Override
    protected void onBecomeHidden() {
        super.onBecomeHidden();
        // A refresh request that has not been delivered yet is dropped when the tab is hidden.
        needRefresh = false;

        // hide current fragment
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(currentFragment);
            // commitAllowingStateLoss lets the hide run even after the host state was saved, at
            // the cost of the hide not being kept in that saved state.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        // MIN_VALUE means no tab is chosen, which refreshTab later turns into tab 2.
        tabMode = Integer.MIN_VALUE;
        viewsReady = false;
        needRefresh = false;
        super.onDestroyView();
    }

    @Override
    public void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        if (bundle != null) {
            needRefresh = bundle.getBoolean("doRefresh", false);
            toAccountPage = bundle.getBoolean("toLanrovanAccount", false);
            // Only 1 or 2 is taken; a missing key gives MIN_VALUE, and any other value leaves
            // tabMode as it was.
            int tab = bundle.getInt("ekFromShowTab", Integer.MIN_VALUE);
            if (tab == 1 || tab == 2) {
                tabMode = tab;
            }
            // If the views are not ready this returns at once, and the stored values are applied
            // on the next onBecomeVisible.
            refreshTab();
        }
    }

    private void refreshTab() {
        if (viewsReady == false) {
            return;
        }

        // Example: after onDestroyView tabMode is MIN_VALUE, so the first refresh picks tab 2 and
        // shows accountsFragment.
        if (tabMode != 1 && tabMode != 2) {
            tabMode = 2;
        }
        selectTab(tabMode);
    }

    @Override
    public boolean onOptionSelected(int mask) {
        boolean result = true;
        // The radio ids map across: menu_my_accounts selects tab 1, which shows assetsFragment,
        // and menu_my_assets selects tab 2, which shows accountsFragment.
        if (R.id.menu_my_accounts == mask) {
            selectTab(1);
            ActionTracker.trackAction(62);
        } else if (R.id.menu_my_assets == mask) {
            selectTab(2);
        } else if (R.id.menu_setting == mask) {
            ActionTracker.trackAction(71);
            startActivityWithAnim(DeviceInfo.createActivityIntent(getContext(), SetActivity_.class));
        } else if (R.id.menu_refresh == mask) {
            // Refresh is ignored until the views are ready, and only the child that matches
            // tabMode and already exists is refreshed.
            if (viewsReady) {
                ActionTracker.trackAction(72);
                if (tabMode == 2 && accountsFragment != null) {
                    // 刷新账户
                    accountsFragment.refresh();
                } else if (tabMode == 1 && assetsFragment != null) {
                    // 刷新资产
                    assetsFragment.refresh();
                }
            }
        } else {
            // Any other id goes to the base class, and its return value is passed back unchanged.
            result = super.onOptionSelected(mask);
        }
        return result;
    }

    private void startActivityWithAnim(Intent intent) {
        Activity activity = getActivity();
        // Does nothing while detached from an activity; the transition is set after startActivity
        // so it applies to the activity just launched.
        if (activity != null) {
            startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
        }
    }

    private void selectTab(int tab) {
        tabMode = tab;
        if (1 == tabMode) {
            getContentHolder().checkRadio(R.id.menu_my_accounts);

            // show AssetsFragment
            showAssetsTab();
        } else {
            getContentHolder().checkRadio(R.id.menu_my_assets);

            // show AccountsFragment
            showAccountsTab();
            // Flags from restoreState are delivered only when tab 2 is shown, as a new bundle
            // passed to accountsFragment.restoreState, and are then cleared so they act once.
            if (needRefresh || toAccountPage) {// from restoreState
                Bundle bundle = new Bundle();
                bundle.putBoolean("doRefresh", needRefresh);
                bundle.putBoolean("toLanrovanAccount", toAccountPage);

                if (accountsFragment != null) {
                    accountsFragment.restoreState(bundle);
                }
                needRefresh = false;
                toAccountPage = false;
            }
        }

        // ensure fragment attached
        if (currentFragment != null && (currentFragment.isDetached() || currentFragment.isHidden())) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (currentFragment.isHidden()) {
                transaction.show(currentFragment);
            } else {
                transaction.attach(currentFragment);
                transaction.show(currentFragment);
            }
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 确保资产Fragment正确状态
     */
    private void showAssetsTab() {
        boolean isNew = (assetsFragment == null);
        if (isNew) {
            assetsFragment = new PositionListFragmentViews();
        }
        // The tag names the child in the child fragment manager; isNew tells switchFragment to add
        // it rather than show it.
        switchFragment(assetsFragment, "mMyAssetsFragment", isNew);
    }

    /**
     * 确保账户Fragment正确状态
     */
    private void showAccountsTab() {
        boolean isNew = (accountsFragment == null);
        if (isNew) {
            accountsFragment = new RecordListFragment();
        }
        switchFragment(accountsFragment, "mMyAccountsFragment", isNew);
    }

    /**
     * 切换Fragment，内部保证正确状态
     *
     * @param target 目标frgment
     * @param tag    tag
     * @param isNew  为true表示目标Fragment新建，需添加
     */
    private void switchFragment(VisibilityAwareFragment target, String tag, boolean isNew) {
        // Returns early when there is no target, or when the target is already current, added and
        // visible, so selecting the same tab again commits nothing.
        if (target == null || (currentFragment == target && target.isAdded() && target.isHidden() == false)) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Only the previous child is hidden; it stays added and keeps its view and state for a
        // later show.
        if (currentFragment != null && currentFragment != target) {
            // hide previous fragment
            transaction.hide(currentFragment);
        }

        if (isNew) {
            // A new child goes into the vpNavigation container under its tag; an existing one is
            // only shown.
            transaction.add(R.id.vpNavigation, target, tag);
        } else {
            transaction.show(target);
        }

        // currentFragment is updated at once, before the commit runs, so later checks in the same
        // call already see the new child.
        currentFragment = target;
        transaction.commitAllowingStateLoss();
    }
}
