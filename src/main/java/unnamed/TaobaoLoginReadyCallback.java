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

        // request.password serves as a preference key here. The stored value under it is the
        // password.
        String password = activity.getComponent().getPreferences().getString(request.password);
        // An empty or missing stored password still logs in, passing null as the password.
        if (ValidationUtils.isNotEmpty(password)) {
            TaobaoLoginActivity.doLogin(activity, request.account, password, request.aliCookie, request.tbCookie);
        } else {
            // no saved password
            TaobaoLoginActivity.doLogin(activity, request.account, null, request.aliCookie, request.tbCookie);
        }
    }
}
