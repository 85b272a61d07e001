/*
 * Runnable that, when run, asks NbkLoginTrackActivity_ to refresh the given activity's view state
 * through runRefreshViewState.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.NbkLoginTrackActivity_;

public class LoginTrackResetTask implements java.lang.Runnable {
  final NbkLoginTrackActivity_ activity;

  public LoginTrackResetTask(com.jalvotra.moneymgr.app.act.NbkLoginTrackActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    NbkLoginTrackActivity_.runRefreshViewState(activity);
  }
}
