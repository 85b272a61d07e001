/*
 * Handles a login result by tracking action 6 on success, clearing the input fields and reporting
 * to LoginActivity with the auto-login failure text.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.LoginActivity;

public class LoginErrorCallback extends UserLoginCallback {
  final LoginActivity activity;
  boolean clearPassword;

  public LoginErrorCallback(LoginActivity activity, String account, boolean clearPassword) {
    super(account);
    this.activity = activity;
    this.clearPassword = clearPassword;
  }

  public void onResult(boolean cancelled, boolean success, String errorMessage) {
    if (success)
      ActionTracker.trackAction(6);
    // Fields are cleared directly when the helper is ready; otherwise the same clearing is queued
    // through ClearFieldsRunnable.
    if (activity.isHelperReady()) {
      if (clearPassword)
        activity.usernameInput.setText("");
      activity.passwordInput.setText("");
    } else {
      activity.runOnHelper(new ClearFieldsRunnable(this));
    }
    // The errorMessage argument is not passed on; the fixed auto_login_failed string is used
    // instead.
    activity.onLoginResult(success, activity.getString(R.string.auto_login_failed));
  }
}
