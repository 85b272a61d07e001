/*
 * Runnable that calls RepayExplainActivity.resetState on the stored activity when run.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.RepayExplainActivity;

public class RepayExplainResetTask implements java.lang.Runnable {
  final RepayExplainActivity activity;

  public RepayExplainResetTask(com.jalvotra.moneymgr.app.act.RepayExplainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    RepayExplainActivity.resetState(activity);
  }
}
