/*
 * Runnable that, when run, refreshes the login-track activity's view state through its static
 * accessUpdateViewState method.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.NbkLoginTrackActivity;

public class LoginTraceResetTask implements java.lang.Runnable {
  final NbkLoginTrackActivity activity;

  public LoginTraceResetTask(com.jalvotra.moneymgr.app.act.NbkLoginTrackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    NbkLoginTrackActivity.accessUpdateViewState(activity);
  }
}
