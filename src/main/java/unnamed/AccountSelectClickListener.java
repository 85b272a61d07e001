/*
 * Opens the account-import selection screen from the flow list's no-data panel, with a slide-up
 * transition and a boolean extra under "ekGoLastActivitys" set to true.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalvotra.moneymgr.app.act.SelectImpAccountActivity_;

class AccountSelectClickListener implements View.OnClickListener {
    final FlowsDisplayFragment owner;

    AccountSelectClickListener(FlowsDisplayFragment owner) {
        this.owner = owner;
    }

    @Override public void onClick(View v) {
        Activity activity = owner.getActivity();

        // A detached fragment has no activity, so the click is ignored.
        if (activity != null) {
            Intent it = DeviceInfo.createActivityIntent(activity,
                    SelectImpAccountActivity_.class);
            it.putExtra("ekGoLastActivitys", true);

            activity.startActivity(it);
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
        }
    }
}
