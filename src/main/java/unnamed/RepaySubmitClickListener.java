/*
 * Click listener for the submit button; each click runs onSubmitClick, which validates the form
 * before any request.
 */
package unnamed;

import android.view.View;

class RepaySubmitClickListener
  implements View.OnClickListener
{
  final RepayFragmentViews owner;

  RepaySubmitClickListener(RepayFragmentViews fragment)
  {
    this.owner = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.owner.onSubmitClick();
  }
}
