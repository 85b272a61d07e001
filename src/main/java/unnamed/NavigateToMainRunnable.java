/*
 * Navigates from broker login to the main activity's accounts tab unless the helper is busy. It
 * dismisses any loading dialog, starts MainActivity_ with the extra mainShowTab set to
 * tabAccounts, finishes the login activity and applies a slide transition.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.jalvotra.moneymgr.app.act.BrokerLoginActivity;
import com.jalvotra.moneymgr.app.act.MainActivity_;

/**
 * 导航到MainActivity页面
 *
 */
public class NavigateToMainRunnable implements Runnable {
	
	final BrokerLoginActivity activity;
	
	public NavigateToMainRunnable(BrokerLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		if(!activity.isHelperBusy()){
			if(BrokerLoginActivity.getLoadingDialog(activity) != null){
				BrokerLoginActivity.getLoadingDialog(activity).dismiss();
			}
			Intent intent = DeviceInfo.createActivityIntent(activity.getContext(), MainActivity_.class);
			Bundle bundle = new Bundle();
			bundle.putString("mainShowTab", "tabAccounts");
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.finish();
			activity.overridePendingTransition(R.anim.push_in_top_out_slide,
					R.anim.push_out_top_in_slide);
		}
			
	}

}
