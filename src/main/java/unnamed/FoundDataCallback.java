/*
 * Handles the found-data network reply. It drops cancelled replies and replies that arrive while
 * the activity's helper is busy. It then calls handleResult at once if the helper is ready, or
 * queues it through FoundDataCallbackRunnable if not. handleResult hides the loading view, saves
 * and shows a 200 result, and shows a message for other failures.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.FoundActivity;
import com.lanrovan.csw.protocols.results.GetFoundDataResult;

public class FoundDataCallback extends BaseResultCallback<GetFoundDataResult> {
    final FoundActivity activity;

    public FoundDataCallback(FoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean cancelled, boolean success, GetFoundDataResult result, String errorMessage) {
        if (!cancelled && !activity.isHelperBusy()) {
            if (activity.isHelperReady()) {
                handleResult(success, result, errorMessage);
            } else {
                activity.runOnHelper(new FoundDataCallbackRunnable(this, success, result, errorMessage));
            }
        }
    }

    void handleResult(boolean success, GetFoundDataResult result, String errorMessage) {
        ViewUtils.setGone(activity.loadingView);
        if (success && result != null && result.status != null) {
            // Example: code 200 saves the result and then shows it with false; 304 leaves the
            // current display and shows nothing; any other code, say 500, shows responseInfo.
            if (result.status.responseCode == 200) {
                activity.saveData(result);
                activity.showData(false, result);
            } else if (result.status.responseCode != 304) {
                activity.showMessage(result.status.responseInfo);
            }
        } else {
            activity.showMessage(errorMessage);
        }
    }

    @Override
    public Class<GetFoundDataResult> getResultClass() {
        return GetFoundDataResult.class;
    }
}
