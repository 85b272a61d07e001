/*
 * Pattern handler for setup mode 0, working in two phases: the old pattern must first match
 * savedPattern, then a new pattern is drawn twice and stored encoded under key 11. firstPassDone
 * selects the phase, and attempts counts failed checks in phase one but draw parity in phase two.
 * Drawings shorter than four points are rejected in either phase without counting.
 */
package unnamed;

import com.jalvotra.moneymgr.ui.view.GesturesPwdView;

class VerifyOldPasswordListener implements GesturePwdListener {

    final GesturePasswordSetupDialog owner;

    VerifyOldPasswordListener(GesturePasswordSetupDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onPatternInput(GesturesPwdView gesturesPwdView, String message) {
        this.owner.messageText  = message;
        if (this.owner.messageText == null || this.owner.messageText.length() < 4) {
            gesturesPwdView.clearPattern();
            String msg = this.owner.getContext().getResources().getString(R.string.GesturesPwdView_input);
            this.owner.host.showMessage(msg);
        } else if (!this.owner.firstPassDone) {
            if (this.owner.messageText.equals(this.owner.savedPattern)) {
                gesturesPwdView.clearPattern();

                gesturesPwdView.setShowPwdable(true);

                ViewUtils.setVisible(this.owner.findViewById(R.id.gesture_setup_tip));

                ViewUtils.setGone(this.owner.hintView);

                this.owner.firstPassDone = true;

                this.owner.errorText = this.owner.getContext().getResources()
                        .getString(R.string.GesturePasswordDialog_draw_new_getsure_password);
                this.owner.titleView.setText(this.owner.errorText);

                // Reset so the parity test below sees 0 and treats the next drawing as the first
                // draw of the new pattern.
                this.owner.attempts = 0;
            } else {
                this.owner.attempts ++;
                gesturesPwdView.clearPattern();

                ViewUtils.setVisible(this.owner.hintView);

                this.owner.errorText = this.owner.getContext().getResources()
                        .getString(R.string.GesturePasswordDialog_password_error,
                                (5 - this.owner.attempts));

                this.owner.titleView.setText(this.owner.buildHighlightText(this.owner.errorText, 5 - this.owner.attempts));

                // Only phase-one failures are checked against the five-try limit; for example, the
                // fifth wrong old pattern leaves 0 tries and opens the password dialog.
                this.owner.bindViews();
            }
        } else {

            ViewUtils.setVisible(this.owner.findViewById(R.id.gesture_setup_tip));

            // Even attempts store a first draw and ask for it again; odd attempts compare with it.
            // A mismatch makes attempts even again, so the next drawing starts a new pair.
            if (this.owner.attempts % 2 == 0) {
                gesturesPwdView.clearPattern();
                this.owner.titleText = this.owner.messageText;
                this.owner.errorText = this.owner.getContext().getResources().getString(
                        R.string.GesturePasswordDialog_draw_new_password_again);
                this.owner.titleView.setText(this.owner.errorText);
            } else {

                if (this.owner.messageText.equals(this.owner.titleText)) {
                    this.owner.host.getSettings()
                            .getSyncManager().putString(11, StringCodec.encode(this.owner.messageText));

                    this.owner.host.showMessage(R.string.Toast_set_gesture_password);

                    this.owner.dismiss();
                } else {
                    gesturesPwdView.clearPattern();
                    this.owner.errorText = this.owner.getContext().getResources()
                            .getString(R.string.GesturePasswordDialog_again_is_not_same);
                    this.owner.titleView.setText(this.owner.errorText);
                }
            }

            // Advances the parity after every accepted phase-two drawing.
            this.owner.attempts ++;
        }
    }
}
