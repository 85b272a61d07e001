/*
 * Click listener set on tv_security_statement; it calls onStatementClick, which opens the security
 * statement screen.
 */
package unnamed;

import android.view.View;

class SecurityStatementClickListener
  implements View.OnClickListener
{
  final SecurityStatementFragmentViews fragment;

  SecurityStatementClickListener(SecurityStatementFragmentViews statementFragment)
  {
    this.fragment = statementFragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.onStatementClick();
  }
}
