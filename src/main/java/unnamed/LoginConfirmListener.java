/*
 * On confirmation, dismisses the progress dialog and finishes the login activity with result -1
 * (Activity.RESULT_OK), unless it is already destroyed.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.LoginActivity;

public class LoginConfirmListener implements Callback {
  final LoginActivity activity;

  public LoginConfirmListener(LoginActivity activity) {
    this.activity = activity;
  }

  public void onConfirm() {
    if (!activity.isActivityDestroyed()) {
      LoginActivity.getProgressDialog(activity).dismiss();
      activity.setResult(-1);
      activity.finish();
    }
  }
}
