/*
 * Two-button dialog that passes cancel and confirm clicks to an optional listener, after the base
 * dialog has handled each click.
 */
package unnamed;

import android.content.Context;

public class CallbackDialog extends BaseDialog {


    private ConfirmDialogListener listener;

    public CallbackDialog(Context context) {
        super(context);
    }

    public void setListener(ConfirmDialogListener confirmDialogListener) {
        listener = confirmDialogListener;
    }

    @Override
    public void onCancelClick() {
        super.onCancelClick();
        // With no listener set, the clicks behave like those of the plain base dialog.
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onConfirmClick() {
        super.onConfirmClick();
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
