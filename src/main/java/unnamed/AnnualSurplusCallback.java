/*
 * Receives the annual surplus reply for the set-budget screen and applies it only when the
 * screen's helper can take it. onResult drops cancelled replies and replies that arrive while the
 * helper is busy. If the helper is ready it calls handleResult at once. Otherwise it wraps the
 * same arguments in an AnnualSurplusRetryRunnable and passes that to runOnHelper, so handleResult
 * runs later with them unchanged.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.SetBudgetActivity;
import com.lanrovan.csw.protocols.results.AnnualSurplusResults;

/**
 * AnnualSurplusResults callback for SetBudgetActivity.
 */
public class AnnualSurplusCallback extends BaseResultCallback<AnnualSurplusResults> {
    final SetBudgetActivity activity;

    private AnnualSurplusCallback(SetBudgetActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("UnusedDeclaration")
    // for signature uniqueness
    public AnnualSurplusCallback(SetBudgetActivity activity, SetBudgetAccessTag disregard) {
        this(activity);
    }

    @Override
    public void onResult(boolean cancelled, boolean success, AnnualSurplusResults results, String errorMessage) {
        if (cancelled || activity.isHelperBusy()) {
            return;
        }
        if (activity.isHelperReady()) {
            handleResult(success, results, errorMessage);
        } else {
            activity.runOnHelper(new AnnualSurplusRetryRunnable(this, success, results, errorMessage));
        }
    }

    // package-private for retry runnable
    void handleResult(boolean success, AnnualSurplusResults results, String errorMessage) {
        // Code 200 is the only status treated as success; the results are stored on the activity,
        // the header is refreshed and the results are cached, in that order. Any other code shows
        // the server's responseInfo. A failed call, null results or a null status shows
        // errorMessage instead.
        if (success && results != null && results.status != null) {
            if (results.status.responseCode == 200) {
                SetBudgetActivity.setResults(activity, results);
                SetBudgetActivity.refreshHeaderFor(activity);
                activity.saveCachedResults(results);
            } else {
                activity.showMessage(results.status.responseInfo);
            }
        } else {
            activity.showMessage(errorMessage);
        }
    }

    @Override
    public Class<AnnualSurplusResults> getResultClass() {
        return AnnualSurplusResults.class;
    }
}
