/*
 * On completion, unless the helper is busy, closes the progress dialog and then continues
 * registration with proceedRegister.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.RegisterActivity;

public class RegisterDismissCallback implements Callback {
  final RegisterActivity activity;

  public RegisterDismissCallback(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onComplete() {
    if (activity.isHelperBusy())
      return;
    RegisterActivity.getProgressDialog(activity).dismiss();
    RegisterActivity.proceedRegister(activity);
  }
}
