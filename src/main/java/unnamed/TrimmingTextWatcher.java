/*
 * Text watcher that keeps the register activity's password input free of leading and trailing
 * whitespace.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalvotra.moneymgr.app.act.RegisterActivity;

public class TrimmingTextWatcher implements TextWatcher {
  final RegisterActivity activity;

  private CharSequence text;

  public TrimmingTextWatcher(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(java.lang.CharSequence s, int start, int count, int after) {
    // Only the sequence seen before the change is kept, and afterTextChanged trims that captured
    // value rather than the editable argument.
    this.text = s;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable editable) {
    String str = text == null ? "" : text.toString().trim();
    if (!ValidationUtils.equals(str, text)) {
      // Text is written back only when trimming changed it, with the cursor moved to the end: " ab
      // " becomes "ab" with the cursor at 2.
      activity.passwordInput.setText(str);
      activity.passwordInput.setSelection(str.length());
    }
  }
}
