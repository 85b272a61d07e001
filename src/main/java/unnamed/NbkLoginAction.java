/*
 * Continues an NbkLoginActivity login when triggered: encrypts the account with the user sync
 * module's public key and starts the login, or stops with an error.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.NbkLoginActivity;

public class NbkLoginAction implements Listener {
  final String account;
  final NbkLoginActivity activity;
  final String password;
  final boolean rememberMe;

  public NbkLoginAction(NbkLoginActivity activity, String account, String password, boolean rememberMe) {
    this.activity = activity;
    this.account = account;
    this.password = password;
    this.rememberMe = rememberMe;
  }

  public void onAction() {
    if (!activity.isActivityDestroyed()) {
      String str = activity.getAppModules().getUserSync().encryptWithPublicKey(account);
      // An empty encryption result aborts the login: the loading dialog closes and the
      // password-missing error is shown.
      if (ValidationUtils.isNotEmpty(str)) {
        NbkLoginActivity.accessDoLogin(activity, password, str, rememberMe);
        return;
      }
      NbkLoginActivity.accessLoadingDialog(activity).dismiss();
      NbkLoginActivity.accessShowError(activity, activity.getString(R.string.nbk_error_password_missing));
    }
  }
}
