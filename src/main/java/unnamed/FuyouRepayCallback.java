/*
 * Handles the payment-info reply for the repay screen. It ignores cancelled replies and replies
 * that arrive while the helper is busy. Otherwise it dismisses the loading dialog, then shows the
 * payment info on a 200 response or a message in every other case.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.FuyouRepayActivity;
import com.lanrovan.csw.protocols.results.GetPaymentInfoResult;

public class FuyouRepayCallback extends BaseResultCallback<GetPaymentInfoResult> {
    final FuyouRepayActivity activity;

    public FuyouRepayCallback(FuyouRepayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean cancelled, boolean success, GetPaymentInfoResult result, String errorMessage) {
        if (!cancelled && !activity.isHelperBusy()) {
            FuyouRepayActivity.getLoadingDialog(activity).dismiss();
            if (success && result != null && result.status != null) {
                if (result.status.responseCode == 200) {
                    activity.showPaymentInfo(result);
                } else {
                    // Any code other than 200, including 304, shows the server's responseInfo.
                    activity.showMessage(result.status.responseInfo);
                }
            } else {
                activity.showMessage(errorMessage);
            }
        }
    }

    @Override
    public Class<GetPaymentInfoResult> getResultClass() {
        return GetPaymentInfoResult.class;
    }
}
