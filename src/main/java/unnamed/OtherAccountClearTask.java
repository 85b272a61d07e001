/*
 * Background-executor task that runs OtherAccountAddActivity_.runClear for one activity.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.OtherAccountAddActivity_;

public class OtherAccountClearTask extends org.androidannotations.api.BackgroundExecutor.Task {
  final OtherAccountAddActivity_ activity;

  public OtherAccountClearTask(com.jalvotra.moneymgr.app.act.OtherAccountAddActivity_ activity, java.lang.String id0, int delay, java.lang.String serial) {
    // The id, delay and serial configure the AndroidAnnotations Task base that schedules this
    // task.
    super(id0, delay, serial);
    this.activity = activity;
  }

  @Override
  public void execute() {
    try {
      OtherAccountAddActivity_.runClear(activity);
    } catch (Throwable e) {
      // Failures go to the default uncaught-exception handler instead of escaping the executor.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
