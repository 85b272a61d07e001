/*
 * Click listener for the detail screen's repay button; each click calls submitAmount.
 */
package unnamed;

import android.view.View;

class RepayDetailButtonListener
  implements View.OnClickListener
{
  final RepayDetailFragmentViews owner;

  RepayDetailButtonListener(RepayDetailFragmentViews fragment)
  {
    this.owner = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.owner.submitAmount();
  }
}
