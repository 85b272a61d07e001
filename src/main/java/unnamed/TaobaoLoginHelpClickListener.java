/*
 * Click listener that calls onRetryClick on the held TaobaoLoginActivity_ for any click, ignoring
 * which view was clicked.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.TaobaoLoginActivity_;

/**
 * Forwards clicks to onRetryClick
 */
public class TaobaoLoginHelpClickListener implements View.OnClickListener {
    final TaobaoLoginActivity_ activity;

    public TaobaoLoginHelpClickListener(TaobaoLoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRetryClick();
    }
}
