package unnamed;

import com.jalvotra.moneymgr.app.act.LoginActivity;

public class LoginErrorCallback extends UserLoginCallback {
  final LoginActivity activity;
  boolean clearPassword;

  public LoginErrorCallback(LoginActivity paramLoginActivity, String paramString, boolean paramBoolean) {
    super(paramString);
    activity = paramLoginActivity;
    clearPassword = paramBoolean;
  }

  public void onResult(boolean paramBoolean1, boolean paramBoolean2, String paramString) {
    if (paramBoolean2)
      ActionTracker.trackAction(6);
    // The password is always cleared and the username only when clearPassword is set; without
    // views this is deferred.
    if (activity.isHelperReady()) {
      if (clearPassword)
        activity.usernameInput.setText("");
      activity.passwordInput.setText("");
    } else {
      activity.runOnHelper(new ClearFieldsRunnable(this));
    }
    // The callback's message is ignored; a fixed string resource is shown instead.
    activity.onLoginResult(paramBoolean2, activity.getString(R.string.auto_login_failed));
  }
}
