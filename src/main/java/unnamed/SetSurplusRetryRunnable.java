/*
 * Holds a deferred set-surplus reply and, when run, passes the stored success flag, results and
 * message unchanged to SetSurplusCallback.handleResult.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.SetSurplusResults;

/**
 * Retry runnable for SetSurplusCallback.
 */
class SetSurplusRetryRunnable implements Runnable {
    final SetSurplusCallback callback;
    final boolean success;
    final SetSurplusResults results;
    final String message;

    SetSurplusRetryRunnable(SetSurplusCallback callback, boolean success, SetSurplusResults results, String message) {
        this.callback = callback;
        this.success = success;
        this.results = results;
        this.message = message;
    }

    @Override
    public void run() {
        callback.handleResult(success, results, message);
    }
}
