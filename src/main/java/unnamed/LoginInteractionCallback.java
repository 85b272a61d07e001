/*
 * Connects the verification dialog to the currency sync module for one pending login task: it
 * submits user input, refreshes the captcha when the dialog is dismissed, or abandons the login.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.NbkLoginActivity;

public class LoginInteractionCallback implements VerificationListener {
  final NbkLoginActivity activity;
  private Task request;

  public LoginInteractionCallback(NbkLoginActivity activity, Task request) {
    this.activity = activity;
    this.request = request;
  }

  public void onDismissed() {
    activity.getAppModules().getCurrencySync().refreshCaptcha(request);
  }

  /**
   * Abandoning cancels the task, detaches the activity's result handler so no further progress
   * arrives, resets and closes both dialogs, then shows the interrupted-login error.
   */
  public void onForgot() {
    activity.getAppModules().getCurrencySync().cancelTask(request);
    activity.getAppModules().getCurrencySync().removeFilterListener(NbkLoginActivity.accessResultHandler(activity));
    NbkLoginActivity.accessLoadingDialog(activity).dismiss();
    NbkLoginActivity.accessVerificationDialog(activity).reset();
    NbkLoginActivity.accessVerificationDialog(activity).dismiss();
    NbkLoginActivity.accessShowError(activity, activity.getString(R.string.nbk_error_login_interrupted));
  }

  public void onSubmit(String input) {
    activity.getAppModules().getCurrencySync().submitCaptcha(request, input);
  }
}
