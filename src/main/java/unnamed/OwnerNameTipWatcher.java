package unnamed;

import android.text.Editable;

/**
 * Passes group size 4 and cardTailEdit to GroupingTextWatcher, then tracks the first input.
 */
class OwnerNameTipWatcher extends GroupingTextWatcher {

	final RepayFragment fragment;

	public OwnerNameTipWatcher(RepayFragment repayFragment) {
		super(4, repayFragment.cardTailEdit);
		this.fragment = repayFragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		super.afterTextChanged(s);
		// Tracks only the first non-empty input. Flag 38 defaults to true and is cleared once
		// tracked.
		if (AppGlobals.getUserProfileStore().getBoolean(38, true) && !ValidationUtils.isEmpty(s)) {
			ActionTracker.trackAction(28);
			AppGlobals.getUserProfileStore().putBoolean(38, false);
		}
	}
	
}
