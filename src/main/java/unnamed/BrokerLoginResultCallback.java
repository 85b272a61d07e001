/*
 * Handles the broker login response for the login activity. onResult drops cancelled results and
 * those that arrive while the helper is busy. It then runs handleResult directly when the helper
 * is ready, or posts a BrokerLoginResultTask through it. A 200 response schedules the activity's
 * pending task 700 ms later; any other outcome dismisses the loading dialog and shows an error.
 * Tracking actions 108 or 109 are recorded only when the activity has no stored login info.
 */
package unnamed;

import android.os.Handler;

import com.jalvotra.moneymgr.app.act.BrokerLoginActivity;
import com.lanrovan.money.stock.results.BrokerLoginResult;

public class BrokerLoginResultCallback extends BaseResultCallback<BrokerLoginResult> {

	final BrokerLoginActivity activity;
	
	private BrokerLoginResultCallback(BrokerLoginActivity activity) {
		this.activity = activity;
	}
	
	public BrokerLoginResultCallback(BrokerLoginActivity activity, Object access) {
		this(activity);
	}

	/**
	 * Static bridge that lets BrokerLoginResultTask, in the same package, reach the private
	 * handleResult when the queued result runs.
	 */
	static void deliverResult(BrokerLoginResultCallback callback, boolean success, BrokerLoginResult result, String message) {
		callback.handleResult(success, result, message);
	}


	@Override
	public Class<BrokerLoginResult> getResultClass() {
		return BrokerLoginResult.class;
	}

	/*
	 * 返回Callback
	 * 1. 登录成功，延迟导航到主页面
	 * 2. 失败后的错误提示
	 */
	@Override
	public void onResult(boolean canceled, boolean success, BrokerLoginResult result, String message) {
		if(canceled){
			return;
		}
		if(activity.isHelperBusy()){
			return;
		}
		if(activity.isHelperReady()){
			handleResult(success, result, message);
		}else{
			activity.runOnHelper(new BrokerLoginResultTask(this, success, result, message));
		}
	}

	private void handleResult(boolean success, BrokerLoginResult result, String message){
		if(success && (result!=null) && (result.status!=null)){
			if(result.status.responseCode == 200){
				
				// The destroyed flag is set before navigation is scheduled. The Handler is created
				// on first use, on the thread running this method, and the pending task is posted
				// to it after 700 milliseconds.
				BrokerLoginActivity.getDestroyedFlag(activity).set(true);
				if(BrokerLoginActivity.getHandler(activity) == null){
					BrokerLoginActivity.setHandler(activity, new Handler());
				}
				BrokerLoginActivity.getHandler(activity).postDelayed(BrokerLoginActivity.getPendingTask(activity), 700);
				
	        	if (BrokerLoginActivity.getLoginInfo(activity) == null)
	        	{
	        		ActionTracker.trackAction(108);
	        	}
			}else{
				if(BrokerLoginActivity.getLoadingDialog(activity) != null){
					BrokerLoginActivity.getLoadingDialog(activity).dismiss();
				}
				BrokerLoginActivity.showErrorMessage(activity, result.status.responseInfo);
				if(BrokerLoginActivity.getLoginInfo(activity) == null)
				{
					ActionTracker.trackAction(109);
				}
			}
		}else{
			if(BrokerLoginActivity.getLoadingDialog(activity) != null){
				BrokerLoginActivity.getLoadingDialog(activity).dismiss();
			}
			BrokerLoginActivity.showErrorMessage(activity, message);
			if (BrokerLoginActivity.getLoginInfo(activity) == null)
			{
				ActionTracker.trackAction(109);
			}
		}
	}


}
