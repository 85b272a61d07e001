/*
 * Click listener for the card picker row; each click calls showCardPicker with the clicked view.
 */
package unnamed;

import android.view.View;

class RepayDetailActionListener
  implements View.OnClickListener
{
  final RepayDetailFragmentViews owner;

  RepayDetailActionListener(RepayDetailFragmentViews fragment)
  {
    this.owner = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.owner.showCardPicker(view);
  }
}
