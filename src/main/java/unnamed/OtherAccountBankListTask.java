/*
 * Background-executor task that passes one stored BankListResult to
 * OtherAccountAddActivity_.runBankListResult.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.OtherAccountAddActivity_;
import com.lanrovan.csw.protocols.results.BankListResult;

public class OtherAccountBankListTask extends org.androidannotations.api.BackgroundExecutor.Task {
  final OtherAccountAddActivity_ activity;

  final BankListResult result;

  public OtherAccountBankListTask(com.jalvotra.moneymgr.app.act.OtherAccountAddActivity_ activity, java.lang.String id0, int delay, java.lang.String serial, BankListResult result) {
    // The Task base takes the id, delay and serial that AndroidAnnotations uses to schedule,
    // postpone and queue the task.
    super(id0, delay, serial);
    this.activity = activity;this.result = result;
  }

  @Override
  public void execute() {
    try {
      OtherAccountAddActivity_.runBankListResult(activity, result);
    } catch (Throwable e) {
      // Throwables go to the default uncaught-exception handler, so errors in the background step
      // are not swallowed.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
