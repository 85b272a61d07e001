package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.AccountEditActivity_;

/**
 * Forwards clicks on the remind box to the activity's toggleRemind, passing the clicked view on.
 */
public class RemindClickListener implements View.OnClickListener {
    final AccountEditActivity_ activity;

    public RemindClickListener(AccountEditActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.toggleRemind(v);
    }
}
