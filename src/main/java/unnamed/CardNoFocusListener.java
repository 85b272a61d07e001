/*
 * Forwards focus changes to RepayFragmentViews.onCardNoFocusChange, which hands them to the
 * keyboard helper.
 */
package unnamed;

import android.view.View;

class CardNoFocusListener
  implements View.OnFocusChangeListener
{
  final RepayFragmentViews owner;

  CardNoFocusListener(RepayFragmentViews fragment)
  {
    this.owner = fragment;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus)
  {
    this.owner.onCardNoFocusChange(view, hasFocus);
  }
}
