package unnamed;

import com.jalvotra.moneymgr.app.act.LoginActivity;

/**
 * Told after an app update when the earlier account could not be signed in again on its own:
 * asks the user to log in again. Confirming just closes it, leaving the login screen.
 */
public class ReLoginTipDialog extends BaseDialog {

    public ReLoginTipDialog(LoginActivity activity) {
        super(activity);
        setIconMode(true);
        setMessage("应用已升级，请重新登录");
        setCancelable(false);
    }
}
