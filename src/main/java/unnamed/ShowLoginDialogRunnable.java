/*
 * Wraps showing the login screen's progress dialog in a Runnable that can be posted. The dialog is
 * fetched through TaobaoLoginActivity.getProgressDialog when it runs.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.TaobaoLoginActivity;

/**
 * Shows the progress dialog
 */
public class ShowLoginDialogRunnable implements Runnable {
    final TaobaoLoginActivity activity;

    public ShowLoginDialogRunnable(TaobaoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TaobaoLoginActivity.getProgressDialog(activity).show();
    }
}
