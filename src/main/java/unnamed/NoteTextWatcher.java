package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Tracks the first input into the repay form's phone field, like the other field watchers
 * (profile flag 41, action 30).
 */
class NoteTextWatcher implements TextWatcher {
	final RepayFragment fragment;

	NoteTextWatcher(RepayFragment repayFragment) {
		this.fragment = repayFragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (AppGlobals.getUserProfileStore().getBoolean(41, true) && !ValidationUtils.isEmpty(s)) {
			ActionTracker.trackAction(30);
			AppGlobals.getUserProfileStore().putBoolean(41, false);
		}
	}
}
