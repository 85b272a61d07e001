/*
 * On refresh, runs the main activity's menu callback action if one is currently set; when none is
 * set, nothing happens.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.MainActivity;

public class MainRefreshCallback implements OnRefreshCallback {
  final MainActivity activity;

  public MainRefreshCallback(MainActivity activity) {
    this.activity = activity;
  }

  public void onRefresh() {
    if (MainActivity.getMenuCallback(activity) != null)
      MainActivity.getMenuCallback(activity).onMenuAction();
  }
}
