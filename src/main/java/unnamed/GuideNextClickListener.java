/*
 * Forwards any click to the guide activity's goNext, without looking at which view was clicked.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.GuideActivity_;

public class GuideNextClickListener implements View.OnClickListener {
  final GuideActivity_ activity;

  public GuideNextClickListener(GuideActivity_ activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    activity.goNext();
  }
}
