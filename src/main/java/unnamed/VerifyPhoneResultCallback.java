/*
 * Handles the reply to binding a phone number on the verify-phone screen. Cancelled replies and
 * replies that arrive while the helper is busy are dropped. A reply that arrives before the helper
 * is ready is also dropped, with no retry.
 */
package unnamed;

import android.app.Activity;

import com.jalvotra.moneymgr.app.act.VerifyPhoneActivity;
import com.lanrovan.csw.protocols.results.BindPhoneNumberResult;

/**
 * Callback for binding the phone number.
 */
public class VerifyPhoneResultCallback extends BaseResultCallback<BindPhoneNumberResult> {
    final VerifyPhoneActivity activity;

    private VerifyPhoneResultCallback(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("UnusedDeclaration")
    // for signature uniqueness
    public VerifyPhoneResultCallback(VerifyPhoneActivity activity, VerifyPhoneAccessTag disregard) {
        this(activity);
    }

    @Override
    public void onResult(boolean cancelled, boolean success, BindPhoneNumberResult result, String errorMessage) {
        if (cancelled) {
            return;
        }
        if (activity.isHelperBusy()) {
            return;
        }
        if (activity.isHelperReady()) {
            // As in the send-code callback, result is dereferenced whenever success is true, so a
            // successful call must carry a non-null result.
            if (success && result.status != null) {
                if (result.status.responseCode == 200) {
                    // hide the verify panel and show the info panel
                    ViewUtils.setGone(activity.findViewById(R.id.verify_phone_panel));
                    ViewUtils.setVisible(activity.findViewById(R.id.info_panel));
                    // RESULT_OK is set without finishing, so the screen stays open on the info
                    // panel and the result reaches the caller only when the screen closes.
                    activity.setResult(Activity.RESULT_OK);
                }
                // responseInfo is shown whatever the status, 200 included.
                activity.showMessage(result.status.responseInfo);
            } else {
                activity.showMessage(errorMessage);
            }
        }
    }

    @Override
    public Class<BindPhoneNumberResult> getResultClass() {
        return BindPhoneNumberResult.class;
    }
}
