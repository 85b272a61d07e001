/*
 * Dialog cancel listener for the repay screen: cancelling the dialog cancels the pending payment
 * request with true, if one exists, and then leaves the screen through onBackPressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalvotra.moneymgr.app.act.FuyouRepayActivity;

public class FuyouRepayCancelListener implements DialogInterface.OnCancelListener {
    final FuyouRepayActivity activity;

    public FuyouRepayCancelListener(FuyouRepayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (FuyouRepayActivity.getPaymentRequest(activity) != null) {
            FuyouRepayActivity.getPaymentRequest(activity).cancel(true);
        }
        activity.onBackPressed();
    }
}
