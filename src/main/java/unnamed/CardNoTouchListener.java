/*
 * Forwards touches to RepayFragmentViews.onCardNoTouch and returns its result. That result is
 * always false, so the touched view still handles the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class CardNoTouchListener
  implements View.OnTouchListener
{
  final RepayFragmentViews owner;

  CardNoTouchListener(RepayFragmentViews fragment)
  {
    this.owner = fragment;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    return this.owner.onCardNoTouch(view, event);
  }
}
