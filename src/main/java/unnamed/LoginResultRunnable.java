package unnamed;

import com.jalvotra.moneymgr.app.fragment.ThirdPartyLoginFragment_;

/**
 * Delivers a sign-in result to ThirdPartyLoginFragment on the main thread.
 */
public class LoginResultRunnable implements Runnable {
    final ThirdPartyLoginFragment_ fragment;
    final BaseAccount account;

    public LoginResultRunnable(ThirdPartyLoginFragment_ fragment, BaseAccount account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public void run() {
        ThirdPartyLoginFragment_.callSuperOnAuthResult(fragment, account);
    }
}
