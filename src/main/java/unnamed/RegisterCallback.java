/*
 * Forwards a registration result to RegisterActivity.handleRegisterResult, first recording tracked
 * action 3 when ok is true.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.RegisterActivity;

public class RegisterCallback extends UserRegisterCallback {
  final RegisterActivity activity;

  public RegisterCallback(RegisterActivity context, String username) {
    super(username);
    activity = context;
  }

  @Override
  public void onResult(boolean canceled, boolean ok, String info) {
    if (ok) {
      ActionTracker.trackAction(3);
    }
    // canceled is not checked, so every result reaches the handler.
    RegisterActivity.handleRegisterResult(activity, ok, info);
  }
}
