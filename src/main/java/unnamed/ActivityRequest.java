/*
 * Pairs an Activity with an integer request code; only the code is exposed through a getter.
 */
package unnamed;

import android.app.Activity;

public class ActivityRequest {
  private Activity activity;
  private int requestCode;

  public ActivityRequest(Activity activity, int requestCode) {
    this.activity = activity;
    this.requestCode = requestCode;
  }

  public int getRequestCode() {
    return requestCode;
  }
}
