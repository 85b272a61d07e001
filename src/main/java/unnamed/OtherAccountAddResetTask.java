/*
 * Runnable that calls OtherAccountAddActivity.resetState on the stored activity when it runs.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.OtherAccountAddActivity;

public class OtherAccountAddResetTask implements java.lang.Runnable {
  final OtherAccountAddActivity activity;

  public OtherAccountAddResetTask(com.jalvotra.moneymgr.app.act.OtherAccountAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    OtherAccountAddActivity.resetState(activity);
  }
}
