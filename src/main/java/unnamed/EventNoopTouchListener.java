/*
 * Touch listener for calendar rows without a detail screen; returning false leaves every touch
 * unconsumed, so other handlers still receive it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class EventNoopTouchListener implements View.OnTouchListener {
  final MoneyEventAdapter adapter;

  EventNoopTouchListener(MoneyEventAdapter adapter) {
    this.adapter = adapter;
  }

  public boolean onTouch(View view, MotionEvent event) {
    return false;
  }
}
