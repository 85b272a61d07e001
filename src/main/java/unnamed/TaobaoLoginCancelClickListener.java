package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.TaobaoLoginActivity_;

/**
 * Forwards clicks to onHelpClick
 */
public class TaobaoLoginCancelClickListener implements View.OnClickListener {
    final TaobaoLoginActivity_ activity;

    public TaobaoLoginCancelClickListener(TaobaoLoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every click calls onHelpClick. The clicked view is not passed on.
        activity.onHelpClick();
    }
}
