package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.AccountEditActivity_;

/**
 * Forwards clicks to the activity's saveAccount; the clicked view is ignored.
 */
public class SaveClickListener implements View.OnClickListener {
    final AccountEditActivity_ activity;

    public SaveClickListener(AccountEditActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.saveAccount();
    }
}
