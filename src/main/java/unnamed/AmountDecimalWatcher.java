/*
 * Text watcher that trims the amount field to two digits after the first decimal point; only
 * afterTextChanged acts.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

// Keeps at most two digits after the decimal point.
class AmountDecimalWatcher
  implements TextWatcher
{
  final RepayFragment fragment;

  AmountDecimalWatcher(RepayFragment repayFragment)
  {
    this.fragment = repayFragment;
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
    String str = editable.toString();
    int i = str.indexOf(".");
    // Example: "12.345" gives i 2 and length 6, so three decimals, and delete(5, 6) drops the '5'.
    // Editing here re-triggers the watcher, so a longer tail shrinks one character per pass.
    if ((i > 0) && (-1 + (str.length() - i) > 2))
      editable.delete(i + 3, i + 4);
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
  }
}
