package unnamed;

/**
 * Told which button closed a confirm dialog.
 */
public interface ConfirmDialogListener {
    void onConfirm();

    void onCancel();
}
