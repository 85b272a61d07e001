/*
 * Result handler the verify dialog gives its fallback password dialog: it closes the gesture
 * dialog, on success clears the stored pattern (key 11) and the failure count (key 12), and then
 * forwards the result to the next listener if one was set.
 */
package unnamed;

class DismissResultListener implements PasswordResultListener {

    final GesturePasswordVerifyDialog owner;
    final BaseActivity context;
    final PasswordResultListener nextListener;

    DismissResultListener(GesturePasswordVerifyDialog owner, BaseActivity context, PasswordResultListener nextListener) {
        this.owner = owner;
        this.context = context;
        this.nextListener = nextListener;
    }

    @Override
    public void onResult(boolean success) {
        owner.dismiss();
        if (success && context != null) {
            context.showMessage(R.string.Toast_removed_gesture_password);
            context.getSettings().getSyncManager().remove(11);
            context.getSettings().getSyncManager().remove(12);
        }

        if (nextListener != null) {
            nextListener.onResult(success);
        }
    }
}
