/*
 * Runnable that captures a success flag and a found-data result and, when run, passes them with
 * the activity to FoundActivity.renderFoundData, so the render call can be queued with fixed
 * values.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.FoundActivity;
import com.lanrovan.csw.protocols.results.GetFoundDataResult;

public class FoundDataRunnable implements Runnable {
    final FoundActivity activity;
    final boolean success;
    final GetFoundDataResult result;

    public FoundDataRunnable(FoundActivity activity, boolean success, GetFoundDataResult result) {
        this.activity = activity;
        this.success = success;
        this.result = result;
    }

    @Override
    public void run() {
        FoundActivity.renderFoundData(activity, success, result);
    }
}
