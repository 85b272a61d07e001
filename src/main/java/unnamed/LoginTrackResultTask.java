/*
 * Background-executor task that hands one stored UserLogonTraceResult to
 * NbkLoginTrackActivity_.runTraceResult.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.NbkLoginTrackActivity_;
import com.lanrovan.csw.protocols.results.UserLogonTraceResult;

public class LoginTrackResultTask extends org.androidannotations.api.BackgroundExecutor.Task {
  final NbkLoginTrackActivity_ activity;

  final UserLogonTraceResult result;

  public LoginTrackResultTask(com.jalvotra.moneymgr.app.act.NbkLoginTrackActivity_ activity, java.lang.String id0, int delay, java.lang.String serial, UserLogonTraceResult result) {
    // The id, delay and serial pass straight to the AndroidAnnotations Task base, which schedules
    // the task by them.
    super(id0, delay, serial);
    this.activity = activity;this.result = result;
  }

  @Override
  public void execute() {
    try {
      NbkLoginTrackActivity_.runTraceResult(activity, result);
    } catch (Throwable e) {
      // A Throwable from runTraceResult goes to the default uncaught-exception handler rather than
      // being lost inside the executor.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
