package unnamed;

import android.text.Editable;

/**
 * Passes group size 4 and phoneEdit to GroupingTextWatcher, then tracks the first input.
 */
class PhoneTipWatcher extends GroupingTextWatcher {

	final RepayFragment fragment;
	
	public PhoneTipWatcher(RepayFragment repayFragment) {
		super(4, repayFragment.phoneEdit);
		this.fragment = repayFragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		super.afterTextChanged(s);
		// Tracks only the first non-empty input. Flag 39 defaults to true and is cleared once
		// tracked.
		if (AppGlobals.getUserProfileStore().getBoolean(39, true) && !ValidationUtils.isEmpty(s)) {
			ActionTracker.trackAction(29);
			AppGlobals.getUserProfileStore().putBoolean(39, false);
		}
	}
}
