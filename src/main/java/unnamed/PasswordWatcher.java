/*
 * Groups password input through GroupingTextWatcher. The first time the field becomes non-empty,
 * it tracks action 14 and sets profile flag 31 to false, so this happens only once while the flag
 * stays false.
 */
package unnamed;

import android.text.Editable;
import android.widget.EditText;

import com.jalvotra.moneymgr.app.act.NbkLoginActivity;

public class PasswordWatcher extends GroupingTextWatcher {
  final NbkLoginActivity activity;

  public PasswordWatcher(NbkLoginActivity activity, int groupSize, EditText editText) {
    super(groupSize, editText);
    this.activity = activity;
  }

  public void afterTextChanged(Editable s) {
    super.afterTextChanged(s);
    if ((AppGlobals.getUserProfileStore().getBoolean(31, true)) && (!ValidationUtils.isEmpty(s))) {
      ActionTracker.trackAction(14);
      AppGlobals.getUserProfileStore().putBoolean(31, false);
    }
  }
}
