package unnamed;

/**
 * Told that an information dialog was confirmed.
 */
public interface InfoDialogListener {
    void onConfirm();
}
