/*
 * Runnable, posted to the main thread by ResultResponseHandler on a 409 reply, that starts
 * TransparentActivity with the message in its errorMsgKey extra. FLAG_ACTIVITY_NEW_TASK is set
 * because Android requires it when starting an activity from the application context rather than
 * from an activity.
 */
package unnamed;

import android.content.Intent;

import com.jalvotra.moneymgr.app.act.TransparentActivity;

class TransparentActivityLauncher implements Runnable {
	final ResultResponseHandler handler;
	final String message;

	TransparentActivityLauncher(ResultResponseHandler resultresponsehandler,
			String message) {
		handler = resultresponsehandler;
		this.message = message;
	}

	@Override
	public void run() {
		Intent intent = DeviceInfo.createActivityIntent(
				AppGlobals.getAppContext(),
                TransparentActivity.class);
		intent.putExtra(TransparentActivity.errorMsgKey, message);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppGlobals.getAppContext().startActivity(intent);
	}
}
