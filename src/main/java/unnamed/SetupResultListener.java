/*
 * Result handler for the setup dialog's fallback password dialog: it closes the setup dialog, on
 * success deletes the stored pattern (key 11) and failure count (key 12) with a message, and then
 * completes the caller's callback if present.
 */
package unnamed;

class SetupResultListener implements PasswordResultListener {
    final GesturePasswordSetupDialog owner;
    final BaseActivity context;
    final SetupCallback nextCallback;

    SetupResultListener(GesturePasswordSetupDialog owner, BaseActivity context, SetupCallback nextCallback) {
        this.owner = owner;
        this.context = context;
        this.nextCallback = nextCallback;
    }

    @Override
    public void onResult(boolean success) {
        this.owner.dismiss();
        if (success && this.context != null) {
            this.context.showMessage(R.string.Toast_removed_gesture_password);
            this.context.getSettings().getSyncManager().remove(11);
            this.context.getSettings().getSyncManager().remove(12);
        }
        if (this.nextCallback != null) {
            this.nextCallback.onComplete();
        }
    }
}
