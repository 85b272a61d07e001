/*
 * Runnable that holds a registration outcome and, when run, passes ok and info to
 * RegisterActivity.handleRegisterResult.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.RegisterActivity;

public class RegisterMessagePoster implements java.lang.Runnable {
  final RegisterActivity activity;

  final boolean ok;

  final String info;

  public RegisterMessagePoster(RegisterActivity activity, boolean ok, String info) {
    this.activity = activity;this.ok = ok;this.info = info;
  }

  @Override
  public void run() {
    RegisterActivity.handleRegisterResult(activity, ok, info);
  }
}
