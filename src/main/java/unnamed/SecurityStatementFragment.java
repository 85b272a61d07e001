/*
 * Fragment laid out from fragment_security whose statement text opens SecurityStatementActivity_
 * with a slide-in transition.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.jalvotra.moneymgr.app.act.SecurityStatementActivity_;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_security)
public class SecurityStatementFragment extends Fragment {
	
	@Click(R.id.tv_security_statement) 
	void onStatementClick() {
		Activity activity = getActivity();
		// Skipped while detached, when getActivity returns null.
		if (activity != null) {
			startActivity(DeviceInfo.createActivityIntent(activity, SecurityStatementActivity_.class));
			// Must follow startActivity, because the transition applies to the activity just
			// started.
			activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_stay);
		}
	}
}
