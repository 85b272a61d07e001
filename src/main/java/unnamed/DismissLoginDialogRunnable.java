/*
 * Wraps the dismissal of the login screen's progress dialog in a Runnable that can be posted. The
 * dialog is fetched through TaobaoLoginActivity.getProgressDialog when it runs.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.TaobaoLoginActivity;

/**
 * Dismisses the progress dialog
 */
public class DismissLoginDialogRunnable implements Runnable {
    final TaobaoLoginActivity activity;

    public DismissLoginDialogRunnable(TaobaoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TaobaoLoginActivity.getProgressDialog(activity).dismiss();
    }
}
