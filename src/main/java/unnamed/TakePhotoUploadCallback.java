/*
 * Ends the photo screen after an upload reply. It shows one toast for the outcome, closes the
 * progress dialog, and finishes the activity with the request's token.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.jalvotra.moneymgr.app.act.TakePhotoActivity;

/**
 * Handles the result of the photo upload, then returns the token and closes TakePhotoActivity.
 */
public class TakePhotoUploadCallback extends UploadFileResponseHandler {
    final TakePhotoActivity activity;

    private TakePhotoUploadCallback(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("UnusedDeclaration")
    // for signature uniqueness
    public TakePhotoUploadCallback(TakePhotoActivity activity, TakePhotoAccessTag disregard) {
        this(activity);
    }

    @Override
    public void onResult(boolean success, UploadFileResponse results, String errorMessage) {
        if (success && results != null) {
            // A status of 1 is the only one treated as success. Otherwise the server's msg is
            // shown, with null turned into an empty string.
            if (results.status == 1) {
                AppGlobals.showToast("图片上传成功！");
            } else {
                AppGlobals.showToast(ValidationUtils.nullToEmpty(results.msg));
            }
        } else {
            AppGlobals.showToast(errorMessage);
        }
        // hide progress dialog
        TakePhotoActivity.getProgressDialog(activity).dismiss();

        // This runs for every outcome, so the caller always gets RESULT_OK and the token under
        // takePhotoToken, even when the upload failed.
        Intent intent = new Intent();
        intent.putExtra("takePhotoToken", TakePhotoActivity.getRequest(activity).getToken());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
