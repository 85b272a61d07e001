/*
 * Pattern handler for the setup dialog's mode 1: a drawing that matches savedPattern deletes the
 * stored pattern (key 11) and the failure count kept under key 12, while each mismatch costs one
 * of five tries. Patterns shorter than four points are rejected without counting, and bindViews
 * runs after every drawing so the fifth mismatch hands over to the password dialog.
 */
package unnamed;

import com.jalvotra.moneymgr.ui.view.GesturesPwdView;

class ConfirmPasswordListener implements GesturePwdListener {

    final GesturePasswordSetupDialog owner;

    ConfirmPasswordListener(GesturePasswordSetupDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onPatternInput(GesturesPwdView gesturesPwdView, String message) {
        this.owner.messageText = message;

        if (this.owner.messageText == null || this.owner.messageText.length() < 4) {
            gesturesPwdView.clearPattern();
            String msg = this.owner.getContext().getResources()
                    .getString(R.string.GesturesPwdView_input);
            this.owner.host.showMessage(msg);
        } else {
            if (this.owner.messageText.equals(this.owner.savedPattern)) {
                this.owner.host.getSettings().getSyncManager().remove(11);
                this.owner.host.getSettings().getSyncManager().remove(12);

                this.owner.host.setStatus(R.string.gesture_password_closed);
                this.owner.dismiss();

            } else {
                // Example: after the third mismatch attempts is 3, so the title reports 5 - 3 = 2
                // tries left.
                this.owner.attempts ++;
                gesturesPwdView.clearPattern();

                ViewUtils.setVisible(this.owner.hintView);

                this.owner.errorText = this.owner.getContext().getResources()
                        .getString(R.string.GesturePasswordDialog_password_error,
                                (5 - this.owner.attempts));
                this.owner.titleView.setText(this.owner.buildHighlightText(this.owner.errorText, 5 - this.owner.attempts));
            }
        }

        this.owner.bindViews();
    }
}
