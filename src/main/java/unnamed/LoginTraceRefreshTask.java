/*
 * Runnable that defers NbkLoginTrackActivity.accessShowRecords, passing the activity, the force
 * flag and the record array exactly as given at construction.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.NbkLoginTrackActivity;

public class LoginTraceRefreshTask implements java.lang.Runnable {
  final NbkLoginTrackActivity activity;

  final boolean force;

  final android.util.SparseArray entries;

  public LoginTraceRefreshTask(com.jalvotra.moneymgr.app.act.NbkLoginTrackActivity activity, boolean force, android.util.SparseArray entries) {
    this.activity = activity;this.force = force;this.entries = entries;
  }

  @Override
  public void run() {
    NbkLoginTrackActivity.accessShowRecords(activity, force, entries);
  }
}
