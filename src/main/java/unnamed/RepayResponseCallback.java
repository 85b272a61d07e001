/*
 * Handles the reply to the repay fragment's sendRepayRequest by closing its loading dialog and
 * reporting the outcome.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.FuyouRepayResult;

class RepayResponseCallback extends BaseResultCallback<FuyouRepayResult> {
    final FuyouRepayFragment owner;
    RepayResponseCallback(FuyouRepayFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onResult(boolean isCancelled, boolean isOk,
            FuyouRepayResult result, String message) {
        // A cancelled request changes nothing, not even the loading dialog.
        if (!isCancelled) {
            owner.loadingDialog.dismiss();

            if (isOk && result != null && result.status != null) {
                // Only response code 200 counts as success; it shows a status and leaves through
                // back navigation. Any other code toasts the server's responseInfo and is tracked
                // with that code. A failed or empty reply toasts the callback message.
                if (result.status.responseCode == 200) {
                    AppGlobals.setStatus(R.string.flow_add_success);
                    ActionTracker.trackAction(37);
                    owner.getActivity().onBackPressed();
                } else {
                    AppGlobals.showToast(result.status.responseInfo);
                    ActionTracker.trackActionWithValue(38, result.status.responseCode);
                }
            } else {
                AppGlobals.showToast(message);
            }
        }
    }

    @Override
    public Class<FuyouRepayResult> getResultClass() {
        return FuyouRepayResult.class;
    }
}
