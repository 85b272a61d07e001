package unnamed;

import android.app.Activity;

import com.jalvotra.moneymgr.app.act.AccountEditActivity;
import com.lanrovan.csw.protocols.vo.ModifyAccount;

/**
 * Handles the reply to saving an edited account. On success the screen closes with RESULT_OK,
 * which makes the account detail screen load the account again; otherwise the error is shown and
 * the screen stays open.
 */
public class ModifyAccountCallback extends BaseResultCallback<StatusResult> {
	final AccountEditActivity activity;
	final ModifyAccount modifyAccount;

	public ModifyAccountCallback(AccountEditActivity activity, ModifyAccount modifyAccount) {
		this.activity = activity;
		this.modifyAccount = modifyAccount;
	}

	@Override
	public Class<StatusResult> getResultClass() {
		return StatusResult.class;
	}

	@Override
	public void onResult(boolean fromCache, boolean success, StatusResult result, String errorMessage) {
		if (fromCache || activity.isHelperBusy()) {
			return;
		}
		MessageLoadingDialog progress = AccountEditActivity.getProgressDialog(activity);
		if (progress != null) {
			progress.dismiss();
		}
		if (!success || result == null || result.status == null) {
			activity.showMessage(errorMessage);
		} else if (result.isOk()) {
			activity.getEventBus().post(new AccountChangedEvent());
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			activity.showMessage(result.status.responseInfo);
		}
	}
}
