package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** A message with Cancel and OK; either button (or going back) closes the dialog and its activity. */
public class ErrorDialog {
    public interface OnActionListener {
        void onCancel();

        void onOk();
    }

    private final AlertDialog dialog;

    public ErrorDialog(final Activity activity, String message, final OnActionListener listener) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel();
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        listener.onOk();
                    }
                })
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                activity.finish();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
