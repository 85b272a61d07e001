package unnamed;

import com.jalvotra.moneymgr.app.act.LoginActivity;

public class ManualLoginCallback extends UserLoginCallback {
  final LoginActivity activity;

  public ManualLoginCallback(LoginActivity paramLoginActivity, String paramString) {
    super(paramString);
    activity = paramLoginActivity;
  }

  /**
   * Only the second flag is used: when true it records action 6, and it is passed on with the
   * message.
   */
  public void onResult(boolean paramBoolean1, boolean paramBoolean2, String paramString) {
    if (paramBoolean2)
      ActionTracker.trackAction(6);
    activity.onLoginResult(paramBoolean2, paramString);
  }
}
