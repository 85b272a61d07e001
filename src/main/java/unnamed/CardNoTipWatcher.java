package unnamed;

import android.text.Editable;

/**
 * Passes group size 6 and cardNoEdit to GroupingTextWatcher, then tracks the first input.
 */
class CardNoTipWatcher extends GroupingTextWatcher {

	final RepayFragment fragment;

	public CardNoTipWatcher(RepayFragment repayFragment) {
		super(6, repayFragment.cardNoEdit);
		this.fragment = repayFragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		super.afterTextChanged(s);
		// Tracks only the first non-empty input. Flag 40 defaults to true and is cleared once
		// tracked.
		if (AppGlobals.getUserProfileStore().getBoolean(40,
				true) && !ValidationUtils.isEmpty(s)) {
			ActionTracker.trackAction(31);
			AppGlobals.getUserProfileStore().putBoolean(40,
					false);
		}
	}
}
