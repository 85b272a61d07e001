package unnamed;

/** The assets SDK's confirm dialogs' answer. */
public final class Dialogs {
    private Dialogs() {
    }

    public interface DialogCallback extends ConfirmDialog.DialogCallback {
    }
}
