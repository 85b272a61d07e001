/*
 * Click listener that calls onStatementClick on the held TaobaoLoginActivity_ for any click,
 * ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.TaobaoLoginActivity_;

/**
 * Forwards clicks to onStatementClick
 */
public class TaobaoLoginSubmitClickListener implements View.OnClickListener {
    final TaobaoLoginActivity_ activity;

    public TaobaoLoginSubmitClickListener(TaobaoLoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onStatementClick();
    }
}
