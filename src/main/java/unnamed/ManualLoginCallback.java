/*
 * Handles a manual login result: tracks action 6 on success, then passes the success flag and the
 * caller's error message to LoginActivity.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.LoginActivity;

public class ManualLoginCallback extends UserLoginCallback {
  final LoginActivity activity;

  public ManualLoginCallback(LoginActivity activity, String account) {
    super(account);
    this.activity = activity;
  }

  public void onResult(boolean cancelled, boolean success, String errorMessage) {
    if (success)
      ActionTracker.trackAction(6);
    activity.onLoginResult(success, errorMessage);
  }
}
