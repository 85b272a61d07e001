package unnamed;

import android.view.MotionEvent;
import android.view.View;

class EventNoopTouchListener implements View.OnTouchListener {
  final MoneyEventAdapter adapter;

  EventNoopTouchListener(MoneyEventAdapter paramMoneyEventAdapter) {
    adapter = paramMoneyEventAdapter;
  }

  /**
   * Returns false so touches fall through to normal handling.
   */
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
    return false;
  }
}
