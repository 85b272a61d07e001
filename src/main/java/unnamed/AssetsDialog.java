package unnamed;

/** The assets SDK's confirm dialogs (AssetsManager shows them). */
public final class AssetsDialog {
    private AssetsDialog() {
    }

    /** Told which way a confirmation was answered. */
    public interface DialogCallback extends ConfirmDialog.DialogCallback {
    }
}
