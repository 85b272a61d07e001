/*
 * Non-cancelable dialog that shows the given text with a re-login button. Confirming resets the
 * network module, starts the register activity flagged to go to login, then notifies the listener.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.jalvotra.moneymgr.app.act.RegisterActivity_;

public class LogoutDialog extends BaseDialog {
	private LogoutListener listener;
	public LogoutDialog(Context context, String title, LogoutListener listener) {
		super(context);
		this.listener = listener;
		this.setIconMode(true);
		this.setMessage(title);
		// setCancelable(false) stops dismissal by the back key and by touches outside the dialog.
		this.setCancelable(false);
		this.setRightButtonText(R.string.relogin_now);
	}

	@Override
	public void onConfirmClick() {
		super.onConfirmClick();
		AppGlobals.getNetworkModule().reset();
		Context context = this.getContext();
		Intent intent = DeviceInfo.createActivityIntent(context, RegisterActivity_.class);
		intent.putExtra("goLoginAct", true);
		context.startActivity(intent);
		this.listener.onLogout();
	}

}
