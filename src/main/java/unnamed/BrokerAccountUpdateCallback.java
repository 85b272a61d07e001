/*
 * Receives the result of a broker account refresh and updates the detail screen from it. onResult
 * first clears the activity's refreshing flag when the result dialog is on. It then drops
 * cancelled results and results that arrive while the helper is busy. Otherwise handleResult runs
 * at once if the helper is ready, or is queued through a BrokerAccountResultTask. handleResult
 * shows and caches a 200 response, or reports the failure and leaves the screen when no earlier
 * result is on display.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.BrokerAccountDetailActivity;
import com.lanrovan.money.stock.results.BrokerAccountResult;

/**
 * 券商账户信息更新callback
 *
 */
public class BrokerAccountUpdateCallback extends BaseResultCallback<BrokerAccountResult> {
	
	final BrokerAccountDetailActivity activity;
	
	/**
	 * When true, the refresh was started with visible feedback: the refreshing flag is cleared and
	 * a header message with a timeout is shown.
	 */
	private boolean showResultDialog = false;
	
	public BrokerAccountUpdateCallback(BrokerAccountDetailActivity activity, boolean showResultDialog, BrokerAccountDetailAccess access) {
		this(activity, showResultDialog);
	}
	
	private BrokerAccountUpdateCallback(BrokerAccountDetailActivity activity, boolean showResultDialog) {
		this.activity = activity;
		this.showResultDialog = showResultDialog;
	}

	@Override
	public Class<BrokerAccountResult> getResultClass() {
		return BrokerAccountResult.class;
	}

	@Override
	public void onResult(boolean canceled, boolean success, BrokerAccountResult result, String message) {
		
		// Cleared before the cancel check, so a cancelled refresh also leaves the refreshing
		// state.
		if(showResultDialog){
			BrokerAccountDetailActivity.accessRefreshing(activity).set(false);
		}
		if(canceled){
			return;
		}
		if(activity.isHelperBusy()){
			return;
		}
		if(activity.isHelperReady()){
			handleResult(success, result, message);
		}else{
			activity.runOnHelper(new BrokerAccountResultTask(this, success, result, message));
		}
	}

	public void handleResult(boolean success, BrokerAccountResult brokerResult, String message) {
		
		if(success && (brokerResult!=null) && (brokerResult.status!=null)) {
			if(brokerResult.status.responseCode==200) {
				BrokerAccountDetailActivity.accessShowResult(activity, false, brokerResult);
				activity.saveCache(brokerResult);
				if(showResultDialog && (BrokerAccountDetailActivity.accessHeaderFactory(activity) != null)){
					BrokerAccountDetailActivity.accessHeaderFactory(activity).showError("更新成功，", "关闭");
					BrokerAccountDetailActivity.accessStartTimeout(activity);
				}
			}else {
				if(showResultDialog && (BrokerAccountDetailActivity.accessHeaderFactory(activity) != null)){
					BrokerAccountDetailActivity.accessHeaderFactory(activity).showError("更新失败，", "关闭");
					BrokerAccountDetailActivity.accessStartTimeout(activity);
				}
				// With no previous result shown there is nothing to fall back on, so the error
				// ends the screen; otherwise the old data stays and only a message appears.
				if(BrokerAccountDetailActivity.accessLastResult(activity)== null){
					BrokerAccountDetailActivity.accessShowErrorAndExit(activity, brokerResult.status.responseInfo);	
				}else{
					activity.showMessage(brokerResult.status.responseInfo, true);
				}
			}
		}else {
			if(showResultDialog && (BrokerAccountDetailActivity.accessHeaderFactory(activity) != null)){
				BrokerAccountDetailActivity.accessHeaderFactory(activity).showError("更新失败，", "关闭");
				BrokerAccountDetailActivity.accessStartTimeout(activity);
			}
			if(BrokerAccountDetailActivity.accessLastResult(activity) == null){
				BrokerAccountDetailActivity.accessShowErrorAndExit(activity, message);
			}else{
				activity.showMessage(message, true);
			}
		}
	}
}
