/*
 * Runnable that captures one modify reply's success flag, result and message, so
 * ModifyDetailCallback.handleResult can be called later with them when the activity runs it
 * through runOnHelper.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.ModifyDetailResult;

class ModifyDetailRunnable implements Runnable{
    final ModifyDetailCallback callback;
    final boolean success;
    final ModifyDetailResult result;
    final String message;
    ModifyDetailRunnable(ModifyDetailCallback callback, boolean success, ModifyDetailResult result, String message) {
        this.callback = callback;
        this.success = success;
        this.result = result;
        this.message = message;
    }

    @Override
    public void run() {
        callback.handleResult(success, result, message);
    }
}
