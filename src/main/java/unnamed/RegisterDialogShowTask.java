/*
 * Runnable that shows the register activity's progress dialog when run.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.RegisterActivity;

public class RegisterDialogShowTask implements java.lang.Runnable {
  final RegisterActivity activity;

  public RegisterDialogShowTask(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    RegisterActivity.getProgressDialog(activity).show();
  }
}
