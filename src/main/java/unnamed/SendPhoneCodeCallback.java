/*
 * Handles the reply to a request for a phone verification code. Cancelled replies and replies that
 * arrive while the helper is busy are dropped. Unlike the retrying callbacks, a reply that arrives
 * before the helper is ready is also dropped, with no retry. When the helper is ready, a 200
 * status disables the send button and starts ResendCountdownTask.
 */
package unnamed;

import android.os.Handler;

import com.jalvotra.moneymgr.app.act.VerifyPhoneActivity;
import com.lanrovan.csw.protocols.results.SendPhoneVerificationCodeResult;

/**
 * Callback for SendPhoneCode
 */
public class SendPhoneCodeCallback extends BaseResultCallback<SendPhoneVerificationCodeResult> {
    final VerifyPhoneActivity activity;

    private SendPhoneCodeCallback(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("UnusedDeclaration")
    // for signature uniqueness
    public SendPhoneCodeCallback(VerifyPhoneActivity activity, VerifyPhoneAccessTag disregard) {
        this(activity);
    }

    @Override
    public void onResult(boolean cancelled, boolean success, SendPhoneVerificationCodeResult result, String errorMessage) {
        if (cancelled) {
            return;
        }
        if (activity.isHelperBusy()) {
            return;
        }
        if (activity.isHelperReady()) {
            // result itself is dereferenced here, so this path expects a non-null result whenever
            // success is true.
            if (success && result.status != null) {
                if (result.status.responseCode == 200) {
                    // disable the send button and start the countdown
                    activity.sendCodeButton.setEnabled(false);
                    Handler handler = VerifyPhoneActivity.getHandler(activity);
                    // With zero delay the countdown runs on the handler's next turn rather than
                    // inside this callback.
                    handler.postDelayed(new ResendCountdownTask(this), 0);
                }
                // responseInfo is shown for every status, 200 included.
                activity.showMessage(result.status.responseInfo);
            } else {
                activity.showMessage(errorMessage);
            }
        }
    }

    @Override
    public Class<SendPhoneVerificationCodeResult> getResultClass() {
        return SendPhoneVerificationCodeResult.class;
    }
}
