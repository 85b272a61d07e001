/*
 * Runnable that captures a success flag and a found-data result and, when run, passes both to the
 * activity's superShowData, so the call can be queued and made later with the same values.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.FoundActivity_;
import com.lanrovan.csw.protocols.results.GetFoundDataResult;

public class FoundActivityDataRunnable implements Runnable{
    final FoundActivity_ activity;
    final boolean success;
    final GetFoundDataResult result;

    public FoundActivityDataRunnable(FoundActivity_ activity, boolean success, GetFoundDataResult result) {
        this.activity = activity;
        this.success = success;
        this.result = result;
    }

    @Override
    public void run() {
        activity.superShowData(success, result);
    }
}
