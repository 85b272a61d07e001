/*
 * Runnable that captures one reply's success flag, result and error message, so
 * FoundDataCallback.handleResult can be called later with the same values when the activity runs
 * it through runOnHelper.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.GetFoundDataResult;

class FoundDataCallbackRunnable implements Runnable {
    final FoundDataCallback callback;
    final boolean success;
    final GetFoundDataResult result;
    final String message;

    FoundDataCallbackRunnable(FoundDataCallback callback, boolean success, GetFoundDataResult result, String message) {
        this.callback = callback;
        this.success = success;
        this.result = result;
        this.message = message;
    }

    @Override
    public void run() {
        this.callback.handleResult(success, result, message);
    }
}
