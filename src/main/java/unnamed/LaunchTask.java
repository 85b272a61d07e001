package unnamed;

import android.os.AsyncTask;

import com.jalvotra.moneymgr.app.act.LaunchActivity;

/**
 * Splash delay run off the main thread, then opens the next screen unless cancelled.
 */
public class LaunchTask extends AsyncTask<Void, Void, Void> {
  final LaunchActivity activity;

  private LaunchTask(LaunchActivity paramLaunchActivity) {
    activity = paramLaunchActivity;
  }

  /**
   * The marker argument is ignored; it only selects this public constructor.
   */
  public LaunchTask(LaunchActivity paramLaunchActivity, LaunchTaskMarker paramLaunchTaskMarker) {
    this(paramLaunchActivity);
  }

  @Override
  protected Void doInBackground(Void... paramArrayOfVoid) {
    return pauseBeforeLaunch(paramArrayOfVoid);
  }

  @Override
  protected void onPostExecute(Void paramVoid) {
    launchMain(paramVoid);
  }

  /**
   * Waits 600 ms, or 2200 ms in total when the extra wait applies; an interrupt just ends the wait
   * early.
   */
  protected Void pauseBeforeLaunch(Void[] paramArrayOfVoid) {
    try {
      Thread.sleep(600L);
      // Longer pause when connected and profile flag 42 is not yet set
      if (NetworkUtil.isNetworkAvailable() && !AppGlobals.getUserProfileStore().getBoolean(42, false))
        Thread.sleep(1600L);
    } catch (InterruptedException localInterruptedException) {
      localInterruptedException.printStackTrace();
    }
    return null;
  }

  protected void launchMain(Void paramVoid) {
    // A cancelled task never navigates, even when the wait has finished.
    if (!isCancelled())
      LaunchActivity.navigateNext(activity);
  }
}
