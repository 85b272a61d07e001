/*
 * Handles a finished sign-in fetch for FundTabFragment. If the fragment is still attached, visible
 * and showing the sign-in child, it switches to the fund child when the profile flag is set and
 * otherwise shows a toast.
 */
package unnamed;

class SignInCallback implements Callback {

    final FundTabFragment fragment;
    
    SignInCallback(final FundTabFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onSignInSuccess() {
        if (fragment.isDetached()) {
            return;
        }
        // A late result, arriving after the user left or the child changed, is ignored.
        if (fragment.currentFragment != fragment.signInFragment || !fragment.isVisibleToUser()) {
            return;
        }
        if (AppGlobals.getUserProfileStore().getBoolean(51, false)) {
            fragment.showFundFragment();
        }
        else {
            AppGlobals.showToast("\u65e0\u6cd5\u8fdb\u5165\u7406\u8d22\u8d85\u5e02");
        }
    }
}
