/*
 * Result callback for submitting feedback, typed to SubmitFeedbackResult through getResultClass;
 * cancelled results are ignored.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.FeedBackActivity;
import com.lanrovan.csw.protocols.results.SubmitFeedbackResult;

public class FeedBackSubmitResultCallback extends BaseResultCallback<SubmitFeedbackResult>{


    final FeedBackActivity activity;

    public FeedBackSubmitResultCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean canceled, boolean success, SubmitFeedbackResult result, String message) {
        if (!canceled) {
            // Only a non-null result whose status code is 200 clears the shared sending flag;
            // anything else, a null result included, shows the message as a toast and leaves the
            // flag unchanged.
            if (success && (result != null) && (result.status != null) && (result.status.responseCode == 200)) {
                FeedBackActivity.getSendingFlag().set(false);

            } else {
            	AppGlobals.showToast(message);
            }
        }
    }

    @Override
    public Class<SubmitFeedbackResult> getResultClass() {
        return SubmitFeedbackResult.class;
    }
}
