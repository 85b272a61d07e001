/*
 * Defers a login result for later execution, calling LoginActivity.handleLoginResultStatic with
 * the progress flag and message captured at construction.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.LoginActivity;

public class LoginRunnable implements Runnable {
  final boolean showProgress;
  final String message;
  final LoginActivity activity;

  public LoginRunnable(LoginActivity activity, boolean showProgress, String message) {
    this.activity = activity;
    this.showProgress = showProgress;
    this.message = message;
  }

  public void run() {
    LoginActivity.handleLoginResultStatic(activity, showProgress, message);
  }
}
