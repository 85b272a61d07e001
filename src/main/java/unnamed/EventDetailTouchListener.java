/*
 * Opens the account detail screen for one header id when a touch on a calendar row ends, using the
 * adapter's context and its hosting activity to start it.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.jalvotra.moneymgr.app.act.AccountDetailActivity_;

public class EventDetailTouchListener implements View.OnTouchListener {
  final MoneyEventAdapter adapter;
  private long headerId;

  public EventDetailTouchListener(MoneyEventAdapter adapter, long headerId) {
    this.adapter = adapter;
    this.headerId = headerId;
  }

  public boolean onTouch(View view, MotionEvent event) {
    // Action 1 is MotionEvent.ACTION_UP, so only the end of a gesture launches the screen;
    // returning true for every event makes the row consume all touches.
    if (event.getAction() == 1) {
      Intent intent = DeviceInfo.createActivityIntent(adapter.getContext(), AccountDetailActivity_.class);
      intent.putExtra("EKHeaderID", headerId);
      adapter.activity.startActivity(intent);
      adapter.activity.overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
    }
    return true;
  }
}
