/*
 * Runnable that keeps a force flag and a record array and forwards both to
 * NbkLoginTrackActivity_.runApplyRecords, so the call can be posted and run later.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.NbkLoginTrackActivity_;

public class LoginTrackRefreshTask implements java.lang.Runnable {
  final NbkLoginTrackActivity_ activity;

  final boolean force;

  final android.util.SparseArray entries;

  public LoginTrackRefreshTask(com.jalvotra.moneymgr.app.act.NbkLoginTrackActivity_ activity, boolean force, android.util.SparseArray entries) {
    this.activity = activity;this.force = force;this.entries = entries;
  }

  @Override
  public void run() {
    NbkLoginTrackActivity_.runApplyRecords(activity, force, entries);
  }
}
