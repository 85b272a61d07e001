/*
 * On sync, notifies the main activity's menu state callback if one is set; when none is set, the
 * call is ignored.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.MainActivity;

public class MainSyncCallback implements OnSyncCallback {
  final MainActivity activity;

  public MainSyncCallback(MainActivity activity) {
    this.activity = activity;
  }

  public void onSync() {
    if (MainActivity.getMenuStateCallback(activity) != null)
      MainActivity.getMenuStateCallback(activity).onStateChanged();
  }
}
