/*
 * Tab that shows either a sign-in card screen or a fund screen as a child fragment, switching
 * between them by hiding and showing. Each time the tab becomes visible after initViews,
 * showContent reads a stored profile flag. If the flag is set it shows the fund child; otherwise
 * it shows the sign-in child and starts a fetch whose SignInCallback may switch to the fund child
 * later. The back key is offered to the fund child first, and opening a fund detail registers the
 * child and starts a separate activity with its request id.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.moneymgr.app.act.JalvotraFundShowActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment
public class FundTabFragment extends BaseEventFragment implements FinancesWindowContainer {

    /**
     * Package-visible so that SignInCallback can compare it with currentFragment.
     */
    BankCardFragment signInFragment;
    /**
     * The child that switchFragment set last; SignInCallback reads it to tell whether the sign-in
     * child is still on screen.
     */
    Fragment currentFragment;
    private FragmentContainerFragment fundFragment;

    /**
     * True between initViews and onDestroyView; becoming visible before then shows nothing.
     */
    private boolean loaded = false;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fra_tab_finances, container, false);
    }

    @AfterViews
    void initViews() {
        setupToolbar();
        loaded = true;
    }

    private void setupToolbar() {
        getContentHolder().setPanelBackground(R.color.global2_0TitleBgRed);
        getContentHolder().setBackground(R.drawable.bg_title_bar);
        getContentHolder().setLeftVisible(true);
        getContentHolder().setLogoVisible(false);
        // setLeftVisible is called with true and then with false; the later call wins, so the left
        // item ends up hidden.
        getContentHolder().setLeftVisible(false);
        getContentHolder().setTitle(
                R.string.fund_market_title,
                R.color.globalTxtWhite
        );
        getContentHolder().setSubtitleVisible(false);
        getContentHolder().setDividerVisible(true);
    }

    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        if (loaded) {
            showContent();
        }
    }

    @Override
    protected void onBecomeHidden() {
        super.onBecomeHidden();

        // hide current fragment
        FragmentManager fragmentManager = getChildFragmentManager();
        // There is nothing to hide before any child has been shown.
        if (fragmentManager != null && currentFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(currentFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        loaded = false;
        super.onDestroyView();
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {

        boolean result;
        // Back is consumed only if the fund child exists and reports that it handled the key;
        // otherwise the base class handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK && fundFragment != null && fundFragment.onKeyEvent(keyCode, event)) {
            result = true;
        } else {
            result = super.handleKeyEvent(keyCode, event);
        }
        return result;
    }

    private void showContent() {
        // The flag is read each time the tab is shown, so once it becomes set the next showing
        // switches to the fund child.
        if (AppGlobals.getUserProfileStore().getBoolean(51, false)) {
            showFundFragment();
        } else {
            showSignInFragment();
            // A new sign-in fetch starts on every showing while the flag is unset.
            AppGlobals.getNetworkModule().getCardSync().fetchSignInInfo(new SignInCallback(this));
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
     * Package-visible and final so that SignInCallback can call it; the fund child is built once,
     * and setDirectSwitch is applied only when it is created.
     */
    final void showFundFragment() {
        boolean isNew = (fundFragment == null);
        if (isNew) {
            fundFragment = FinancesSdk.newFundFragment(FundRequestMapper.getInstance());
            fundFragment.setDirectSwitch(true);
        }
        switchFragment(fundFragment, "mJalvotraFundFragment", isNew);
    }

    private void showSignInFragment() {
        boolean isNew = (signInFragment == null);
        if (isNew) {
            signInFragment = new BankCardFragmentViews();
        }
        switchFragment(signInFragment, "mGetLanrovanUserSignInfoFragment", isNew);
    }

    private void switchFragment(Fragment target, String tag, boolean isNew) {
        // Nothing is committed when the target is already current, added and visible.
        if (target == null || (currentFragment == target && target.isAdded() && target.isHidden() == false)) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The previous child is hidden but stays added; a new target is added under its tag, and
        // an existing one is only shown.
        if (currentFragment != null && currentFragment != target) {
            // hide previous fragment
            transaction.hide(currentFragment);
        }

        if (isNew) {
            transaction.add(R.id.vpNavigation, target, tag);
        } else {
            transaction.show(target);
        }

        currentFragment = target;
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onRefreshed() {
    }

    @Override
    public void openFundDetail(BaseFragment child) {
        Activity activity = getActivity();
        if (activity != null) {
            // The child is registered and its request id passed as an extra so the started
            // activity can look it up.
            String requestId = getAppModules().getPreferenceSync().register(child);

            Intent intent = DeviceInfo.createActivityIntent(activity, JalvotraFundShowActivity_.class);
            intent.putExtra("ekFragmentRequestId", requestId);
            intent.putExtra("ekIsNeedCheckUpdate", false);
            activity.startActivity(intent);
            // Runs only with an attached activity; the transition applies to the activity just
            // started.
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
        }
    }

    @Override
    public void onItemAction(BaseFragment source, LoginCallback2 callback) {
    }

    @Override
    public void onItemLongPressed(BaseFragment source) {
    }

    @Override
    public void onItemClicked(BaseFragment source) {
    }

    @Override
    public void onItemSelected(BaseFragment source) {
    }

    @Override
    public void onItemActionWithText(BaseFragment source, String params, LoginCallback2 callback) {
    }

    @Override
    public void onFragmentChanged(FragmentContainerFragment source) {
    }
}
