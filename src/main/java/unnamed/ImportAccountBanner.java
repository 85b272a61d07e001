/*
 * Shows a banner that invites the user to import an account. The constructor inflates the banner
 * and makes all of it clickable. refresh writes the reward manager's active document into its
 * net-value text, and a tap opens the account import selection screen. The activity is held weakly
 * and is absent when null was passed, and then taps do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.SelectImpAccountActivity_;

import java.lang.ref.WeakReference;

public class ImportAccountBanner implements OnClickListener{

	/**
	 * Stays null when the constructor got a null activity.
	 */
	private WeakReference<Activity> activityRef;

	private View rootView;
	private TextView netView;


	public ImportAccountBanner(LayoutInflater inflater, Activity activity) {
		if (activity != null) {
			activityRef = new WeakReference<Activity>(activity);
		}

		inflateLayout(inflater);
	}

	public View getView() {
		return rootView;
	}

	private void inflateLayout(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.template_acc_sum_default,
				null);
		netView = (TextView) rootView.findViewById(R.id.bank_net_value);
		rootView.setOnClickListener(this);
	}

	public void refresh(){
	    netView.setText(AppGlobals.getNetworkModule().getRewardV1Manager().getActiveDocument());
	}


	// ----------------------------------------------
	// OnClickListener
	// ----------------------------------------------

	@Override
	public void onClick(View v) {
		Activity activity = null;
		if (activityRef != null) {
			activity = activityRef.get();
		}
		// A collected or never-set activity makes the tap a no-op. Otherwise the import screen
		// starts with the ekGoLastActivitys extra and the same slide transition the summary card
		// uses.
		if (activity != null) {
			Intent intent = DeviceInfo.createActivityIntent(activity, SelectImpAccountActivity_.class);
			intent.putExtra("ekGoLastActivitys", true);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.mainpush_left_in, R.anim.mainpush_left_out);		
		}
	}

}
