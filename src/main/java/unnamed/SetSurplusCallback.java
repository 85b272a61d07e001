/*
 * Handles the reply to saving a new budget on the set-budget screen. onResult filters and defers
 * replies the same way as the annual surplus callback, using SetSurplusRetryRunnable. handleResult
 * then applies the outcome, and budgetId is the value recorded once the server returns 200.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.SetBudgetActivity;
import com.lanrovan.csw.protocols.results.SetSurplusResults;

/**
 * SetSurplusResults callback for SetBudgetActivity.
 */
public class SetSurplusCallback extends BaseResultCallback<SetSurplusResults> {
    final SetBudgetActivity activity;
    private long budgetId;

    public SetSurplusCallback(SetBudgetActivity activity, long budgetId) {
        this.activity = activity;
        this.budgetId = budgetId;
    }

    @Override
    public void onResult(boolean cancelled, boolean success, SetSurplusResults results, String errorMessage) {
        if (cancelled || activity.isHelperBusy()) {
            return;
        }
        if (activity.isHelperReady()) {
            handleResult(success, results, errorMessage);
        } else {
            activity.runOnHelper(new SetSurplusRetryRunnable(this, success, results, errorMessage));
        }
    }

    // package-private for retry runnable
    void handleResult(boolean success, SetSurplusResults results, String errorMessage) {
        // The dialog is dismissed first, so it closes on every outcome, failures included.
        SetBudgetActivity.dismissDialogFor(activity);
        if (success && results != null && results.status != null) {
            if (results.status.responseCode == 200) {
                // The budget is written into the activity's results before caching, so the saved
                // copy carries the new value.
                SetBudgetActivity.getResults(activity).budget = budgetId;
                activity.saveCachedResults(SetBudgetActivity.getResults(activity));
                // track action
                ActionTracker.trackAction(25);
                // The screen is left before AccountChangedEvent is posted on the activity's event
                // bus.
                activity.onBackPressed();
                activity.getEventBus().post(new AccountChangedEvent());
            } else {
                activity.showMessage(results.status.responseInfo);
            }
        } else {
            activity.showMessage(errorMessage);
        }
    }

    @Override
    public Class<SetSurplusResults> getResultClass() {
        return SetSurplusResults.class;
    }
}
