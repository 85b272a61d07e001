/*
 * Pattern handler for the verify dialog: a match marks success and closes it, a mismatch raises
 * the failure count and saves it under key 12, and short drawings are rejected without counting.
 */
package unnamed;

import com.jalvotra.moneymgr.ui.view.GesturesPwdView;

class VerifyGestureListener implements GesturePwdListener {

    final GesturePasswordVerifyDialog owner;

    VerifyGestureListener(GesturePasswordVerifyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onPatternInput(GesturesPwdView gesturesPwdView, String message) {
        owner.messageText   = message;
        if (owner.messageText == null || owner.messageText.length() < 4) {
            gesturesPwdView.clearPattern();
            String msg = owner.getContext().getResources().getString(R.string.GesturesPwdView_input);
            owner.host.showMessage(msg);

        } else if (owner.messageText.equals(owner.savedPattern)) {
            owner.state = 1;

            // Clears the saved failure count so the next verification starts at five tries.
            owner.host.getSettings().getSyncManager().remove(12);
            owner.host.getSettings().getSyncManager().remove(13);

            owner.dismiss();
            // Leaves before bindViews; the dialog is already closing.
            return;

        } else {
            owner.failCount++;

            gesturesPwdView.clearPattern();

            ViewUtils.setVisible(owner.hintView);

            owner.errorText = owner.getContext().getResources()
                    .getString(R.string.GesturePasswordDialog_password_error,
                            (5 - owner.failCount));
            owner.titleView.setText(
                    owner.buildHighlightText(owner.errorText, 5 - owner.failCount));


            // Persisted so reopening resumes the count; at failCount 5 the title shows 0 left and
            // bindViews opens the password dialog.
            owner.host.getSettings().getSyncManager().putInt(12, owner.failCount);

        }

        owner.bindViews();
    }
}
