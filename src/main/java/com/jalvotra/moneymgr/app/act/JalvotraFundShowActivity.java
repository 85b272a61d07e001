/*
 * Hosts a fund screen in one container. The fragment to show is looked up in a registry by the id
 * in the starting intent, and a profile flag decides whether the fund container fragment or a
 * sign-in fragment comes first. switchFragment swaps the two in the container and tracks which one
 * is current. Back key, push and activity-result events go to the fund container only while it is
 * current, and the static methods let outside code read the current and sign-in fragments and
 * switch to the fund fragment.
 */
package com.jalvotra.moneymgr.app.act;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

import unnamed.AppGlobals;
import unnamed.BankCardFragment;
import unnamed.BankCardFragmentViews;
import unnamed.BaseFragment;
import unnamed.FinancesSdk;
import unnamed.FinancesWindowContainer;
import unnamed.FragmentContainerFragment;
import unnamed.FundShowCallback;
import unnamed.LoginCallback2;

@EActivity(R.layout.jalvotra_fund_show_act)
public class JalvotraFundShowActivity extends BaseFragmentActivity implements FinancesWindowContainer {

    private Fragment currentFragment;

    private FragmentContainerFragment fundFragment;

    private BankCardFragment signInFragment;

    private BaseFragment request;

    private boolean checkUpdate = true;

    public static Fragment getCurrentFragment(JalvotraFundShowActivity activity) {
        return activity.currentFragment;
    }

    public static BankCardFragment getSignInFragment(JalvotraFundShowActivity activity) {
        return activity.signInFragment;
    }

    public static void showFundFragment(JalvotraFundShowActivity activity) {
        activity.showFundFragment();
    }

    @Override
    public boolean shouldShowTitleBar() {
        return true;
    }

    @AfterViews
    void onAfterViews() {
        getTitleBar().setPanelVisible(false);
        Intent intent = getIntent();
        // The null check keeps a fragment that was already taken from being looked up again if
        // this method runs a second time.
        if (intent != null && request == null) {
            String targetFragmentUUID = intent
                    .getStringExtra("ekFragmentRequestId");
            request = (BaseFragment) getAppModules().getPreferenceSync()
                    .unregister(targetFragmentUUID);
        }
        Intent getIntent = getIntent();
        if (getIntent != null) {
            // Update checking stays on when the intent lacks the extra.
            checkUpdate = getIntent.getBooleanExtra("ekIsNeedCheckUpdate", true);
        }
        // Without a fragment to show there is nothing to host, so the activity closes.
        if (request == null) {
            finish();
        } else {
            showFundOrUpdate();
        }
    }

    private void showFundOrUpdate() {
        boolean isSign = AppGlobals.getUserProfileStore().getBoolean(51, false);
        if (isSign) {
            showFundFragment();
        } else {
            showSignInFragment();
            // While flag 51 is false, FundShowCallback is told when the sign-in info request ends after
            // the sign-in fragment is shown.
            AppGlobals.getNetworkModule().getCardSync().fetchSignInInfo(new FundShowCallback(this));
        }
    }

    /**
     * The fund container is created once, given the requested fragment and the update flag, added
     * on its first switch and only shown on later ones.
     */
    private void showFundFragment() {
        boolean needAdd = false;
        if (fundFragment == null) {
            fundFragment = FinancesSdk.create();
            fundFragment.showFragment(request);
            fundFragment.setUpdateFinished(checkUpdate);
            needAdd = true;
        }
        switchFragment(fundFragment, "mJalvotraFundFragment", needAdd);
    }

    private void showSignInFragment() {
        boolean needAdd = false;
        if (signInFragment == null) {
            signInFragment = new BankCardFragmentViews();
            needAdd = true;
        }
        switchFragment(signInFragment, "mGetLanrovanUserSignInfoFragment", needAdd);
    }

    private void switchFragment(Fragment fragment, String tag, boolean needAdd) {
        // Returns early for a null fragment, or one that is already current, added and visible, so
        // repeated calls don't queue extra transactions.
        if (fragment == null || (currentFragment == fragment && fragment.isAdded() && !fragment.isHidden())) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null && currentFragment != fragment) {
            // The previously current fragment is removed, not hidden.
            transaction.remove(currentFragment);
        }
        if (needAdd) {
            transaction.add(R.id.container, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        currentFragment = fragment;
        // Allowing state loss lets the switch go through even after the activity state has been
        // saved, for example when a callback arrives late, but the change can then be lost if the
        // activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_none, R.anim.push_out_down_to_bottom);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is first offered to the fund container while it is current; if that returns
        // true, the key is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && currentFragment != null && currentFragment == fundFragment  &&
                fundFragment.onKeyEvent(keyCode, event)) {
                return true;
            }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackRequested() {
        onBackPressed();
    }

    @Override
    public void onFragmentPushed(BaseFragment fragment) {
        if (currentFragment != null && currentFragment == fundFragment) {
            fundFragment.pushFragment(fragment);
        }
    }

    /**
     * These container callbacks do nothing in this activity.
     */
    @Override
    public void onFragmentOpened(BaseFragment fragment, LoginCallback2 callback) {
    }

    @Override
    public void onFragmentOpenedWithTitle(BaseFragment fragment, String title, LoginCallback2 callback) {
    }

    @Override
    public void onFragmentHidden(BaseFragment fragment) {
    }

    @Override
    public void onFragmentShown(BaseFragment fragment) {
    }

    @Override
    public void onFragmentDestroyed(BaseFragment fragment) {
    }

    @Override
    public void onWindowFinished(FragmentContainerFragment fragment) {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null && currentFragment == fundFragment) {
            // Results are forwarded with their extras, or with null when no data intent came back.
            fundFragment.dispatchResult(requestCode, resultCode, data != null ? data.getExtras() : null);
        }
    }
}
