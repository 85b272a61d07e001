/*
 * Click listener for the broker login screen that forwards every click to the activity's
 * onSecurityStatementClick; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.BrokerLoginActivity_;

public class BrokerLoginCancelClickListener implements View.OnClickListener {
    final BrokerLoginActivity_ activity;

    public BrokerLoginCancelClickListener(BrokerLoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSecurityStatementClick();
    }
}
