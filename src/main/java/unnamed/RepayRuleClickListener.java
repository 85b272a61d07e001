/*
 * Click listener for the rule text; each click calls onRuleClick, which opens the agreement
 * dialog.
 */
package unnamed;

import android.view.View;

class RepayRuleClickListener
  implements View.OnClickListener
{
  final RepayFragmentViews owner;

  RepayRuleClickListener(RepayFragmentViews fragment)
  {
    this.owner = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.owner.onRuleClick();
  }
}
