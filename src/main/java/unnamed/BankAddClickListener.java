/*
 * When the manual-add row in the bank list is tapped, opens the screen for adding an account by
 * hand with a slide-in-from-right animation. It does nothing if the fragment has no activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalvotra.moneymgr.app.act.OtherAccountAddActivity_;

class BankAddClickListener implements View.OnClickListener {

    final BankListFragment fragment;

    BankAddClickListener(BankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            Intent intent = DeviceInfo.createActivityIntent(activity, OtherAccountAddActivity_.class);
            fragment.startActivity(intent);
            activity.overridePendingTransition(R.anim.cc_slide_in_right, R.anim.cc_still);
        }
    }
}
