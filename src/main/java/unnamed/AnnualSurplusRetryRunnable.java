/*
 * Holds a deferred annual-surplus reply, keeping the callback plus the exact success flag, results
 * and message it was given, and on run passes them unchanged to the callback's handleResult.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.AnnualSurplusResults;

/**
 * Retry runnable for AnnualSurplusCallback.
 */
class AnnualSurplusRetryRunnable implements Runnable {
    final AnnualSurplusCallback callback;
    final boolean success;
    final AnnualSurplusResults results;
    final String message;

    AnnualSurplusRetryRunnable(AnnualSurplusCallback callback, boolean success, AnnualSurplusResults results, String message) {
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
