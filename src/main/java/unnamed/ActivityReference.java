/*
 * Weakly remembers an Activity and tells whether a given Activity is still that same live
 * instance.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityReference {
  private WeakReference<Activity> activityRef;

  public ActivityReference(Activity activity) {
    activityRef = activity == null ? null : new WeakReference<Activity>(activity);
  }

  /**
   * Stale when either side is null or already collected, or when the two are different instances
   * by identity.
   */
  public boolean isStale(Activity activity) {
    Activity originalActivity = activityRef != null ? activityRef.get() : null;
    //noinspection SimplifiableIfStatement
    if (activity == null || originalActivity == null)
      return true;
    return originalActivity != activity;
  }
}
