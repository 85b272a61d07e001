package unnamed;

import android.text.Editable;
import android.widget.EditText;

import com.jalvotra.moneymgr.app.act.NbkLoginActivity;

public class PasswordWatcher extends GroupingTextWatcher {
  final NbkLoginActivity activity;

  public PasswordWatcher(NbkLoginActivity paramNbkLoginActivity, int paramInt, EditText paramEditText) {
    super(paramInt, paramEditText);
    activity = paramNbkLoginActivity;
  }

  public void afterTextChanged(Editable paramEditable) {
    super.afterTextChanged(paramEditable);
    // Runs once: the first non-empty text while flag 31 is true records action 14, then clears the
    // flag.
    if ((AppGlobals.getUserProfileStore().getBoolean(31, true)) && (!ValidationUtils.isEmpty(paramEditable))) {
      ActionTracker.trackAction(14);
      AppGlobals.getUserProfileStore().putBoolean(31, false);
    }
  }
}
