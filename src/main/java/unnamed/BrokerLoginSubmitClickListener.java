/*
 * Click listener for the broker login screen that forwards every click to the activity's
 * onSelectClick; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.BrokerLoginActivity_;

/**
 * 选择选择券商按钮监听类
 *
 */
public class BrokerLoginSubmitClickListener implements View.OnClickListener {
    final BrokerLoginActivity_ activity;

    public BrokerLoginSubmitClickListener(BrokerLoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSelectClick();
    }
}
