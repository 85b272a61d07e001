/*
 * Background-executor task that runs NbkLoginTrackActivity_.runClear for one activity instance.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.NbkLoginTrackActivity_;

public class LoginTrackClearTask extends org.androidannotations.api.BackgroundExecutor.Task {
  final NbkLoginTrackActivity_ activity;

  public LoginTrackClearTask(com.jalvotra.moneymgr.app.act.NbkLoginTrackActivity_ activity, java.lang.String id0, int delay, java.lang.String serial) {
    // The AndroidAnnotations Task base uses the id, delay and serial to identify, postpone and
    // serialize the task.
    super(id0, delay, serial);
    this.activity = activity;
  }

  @Override
  public void execute() {
    try {
      NbkLoginTrackActivity_.runClear(activity);
    } catch (Throwable e) {
      // Any Throwable goes to the default uncaught-exception handler, so failures surface instead
      // of vanishing in the executor.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
