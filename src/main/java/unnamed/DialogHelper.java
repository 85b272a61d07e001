package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/** Confirmation dialogs. */
public final class DialogHelper {
    private static final DialogHelper INSTANCE = new DialogHelper();

    private DialogHelper() {
    }

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    public void showConfirmDialog(Activity activity, int titleRes, int messageRes, final ConfirmDialog.DialogCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setNegativeButton(com.lanrovan.sdk.assets.R.string.as_cancel, (d, w) -> callback.onCancel())
                .setPositiveButton(com.lanrovan.sdk.assets.R.string.as_confirm, (d, w) -> callback.onConfirm())
                .show();
    }
}
