/*
 * Forwards any click to the guide activity's skip, without looking at which view was clicked.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.GuideActivity_;

public class GuideSkipClickListener implements View.OnClickListener {
  final GuideActivity_ activity;

  public GuideSkipClickListener(GuideActivity_ activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    activity.skip();
  }
}
