/*
 * Holds the launch screen for a short delay on a background thread, then, unless the task was
 * cancelled, hands control to LaunchActivity.navigateNext on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.jalvotra.moneymgr.app.act.LaunchActivity;

public class LaunchTask extends AsyncTask<Void, Void, Void> {
  final LaunchActivity activity;

  private LaunchTask(LaunchActivity activity) {
    this.activity = activity;
  }

  public LaunchTask(LaunchActivity activity, LaunchTaskMarker marker) {
    this(activity);
  }

  @Override
  protected Void doInBackground(Void... params) {
    return pauseBeforeLaunch(params);
  }

  @Override
  protected void onPostExecute(Void result) {
    launchMain(result);
  }

  protected Void pauseBeforeLaunch(Void[] params) {
    try {
      // The base wait is 600 ms; with the extra 1600 ms the total is 2200 ms.
      Thread.sleep(600L);
      // Longer pause when connected and profile flag 42 is not yet set
      if (NetworkUtil.isNetworkAvailable() && !AppGlobals.getUserProfileStore().getBoolean(42, false))
        Thread.sleep(1600L);
    } catch (InterruptedException e) {
      // An interrupt cuts the wait short, but the task still completes normally and onPostExecute
      // still runs.
      e.printStackTrace();
    }
    return null;
  }

  protected void launchMain(Void result) {
    // Navigation is skipped if the task was cancelled during the wait.
    if (!isCancelled())
      LaunchActivity.navigateNext(activity);
  }
}
