/*
 * Handles the position-sync reply: parseResponse ignores the body and always yields success, and
 * onComplete clears user_maybe_chang_fund123_data when the request ends uncancelled with onSuccess
 * reached.
 */
package unnamed;

import android.content.SharedPreferences;

class UserDataCallback extends SimpleResponseCallback<OperationResult> {
    final UserDataStep step;

    UserDataCallback(UserDataStep step) {
        this.step = step;
    }

    @Override
    public void onComplete(boolean started, boolean success, OperationResult result, String errorMessage) {
        // started marks a cancellation, so a cancelled sync leaves the flag set.
        if (!started && success) { //success
            ProfilePreferences prefs = new ProfilePreferences(FinancesSdk.getContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("user_maybe_chang_fund123_data", false);
            editor.commit();
        }
    }

    @Override
    public OperationResult parseResponse(byte[] response) {
        OperationResult operationResult = new OperationResult();
        operationResult.success = true;
        return operationResult;
    }
}
