package unnamed;

import com.jalvotra.moneymgr.app.act.TaobaoLoginActivity;

/**
 * Starts the login when ready, with the saved password if there is one.
 */
public class TaobaoLoginReadyCallback implements Listener {
    final TaobaoLoginActivity activity;
    final LoginInfo request;

    public TaobaoLoginReadyCallback(TaobaoLoginActivity activity, LoginInfo request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onReady() {
        // Does nothing while the helper is busy, so no login starts.
        if (activity.isHelperBusy()) {
            return;
        }

        // Now that the key download has ended, the password is encrypted again.
        String password = activity.getAppModules().getUserSync().encryptWithPublicKey(request.password);
        // An empty encryption result still logs in, passing null as the password.
        if (ValidationUtils.isNotEmpty(password)) {
            TaobaoLoginActivity.doLogin(activity, request.account, password, request.aliCookie, request.tbCookie);
        } else {
            // no saved password
            TaobaoLoginActivity.doLogin(activity, request.account, null, request.aliCookie, request.tbCookie);
        }
    }
}
