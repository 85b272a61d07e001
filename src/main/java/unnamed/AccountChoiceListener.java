package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.AccountEditActivity;

/**
 * Takes the pick from the account type and owner dialogs of AccountEditActivity. The anchor row
 * tells the two apart: the type row sets the selected index, the owner row the pending one.
 */
public class AccountChoiceListener implements OnChoiceListener {
	final AccountEditActivity activity;

	public AccountChoiceListener(AccountEditActivity activity, Object unused) {
		this.activity = activity;
	}

	@Override
	public void onChoiceSelected(int which, View underView) {
		if (underView != null && underView.getId() == R.id.rl_account_type) {
			AccountEditActivity.setSelectedIndex(activity, which);
		} else {
			AccountEditActivity.setPendingIndex(activity, which);
		}
	}
}
