/*
 * Click listener for the broker login screen that forwards every click to the activity's
 * onLoginClick; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.BrokerLoginActivity_;

/**
 * 登录按钮监听类
 *
 */
public class BrokerLoginRegisterClickListener implements View.OnClickListener {
    final BrokerLoginActivity_ activity;

    public BrokerLoginRegisterClickListener(BrokerLoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLoginClick();
    }
}
