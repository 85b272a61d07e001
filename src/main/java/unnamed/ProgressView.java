package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A progress dialog with a message, shown over the given screen until hidden.
 */
public class ProgressView implements ProgressDisplay {
    private final Context context;
    private ProgressDialog dialog;

    private final boolean cancelable;

    public ProgressView(Context context) {
        this(context, false);
    }

    public ProgressView(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
    }

    public void showLoadingView(int textId) {
        showProgress(textId);
    }

    public void hideLoadingView() {
        hideProgress();
    }

    @Override
    public void showProgress(int textId) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(cancelable);
        }
        dialog.setMessage(context.getString(textId));
        dialog.show();
    }

    @Override
    public void hideProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
