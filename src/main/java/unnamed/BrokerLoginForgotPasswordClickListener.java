/*
 * Click listener for the broker login screen that forwards every click to the activity's
 * onAgreementClick; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.BrokerLoginActivity_;

public class BrokerLoginForgotPasswordClickListener implements View.OnClickListener {
    final BrokerLoginActivity_ activity;

    public BrokerLoginForgotPasswordClickListener(BrokerLoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onAgreementClick();
    }
}
