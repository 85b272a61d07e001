/*
 * Pattern handler for setup mode 2: the user draws a new pattern twice, and a matching second draw
 * is stored encoded under key 11 before the dialog closes. Parity of attempts tells first draws
 * from confirmations; drawings under four points are rejected without counting.
 */
package unnamed;

import com.jalvotra.moneymgr.ui.view.GesturesPwdView;

class SetNewPasswordListener implements GesturePwdListener {

    final GesturePasswordSetupDialog owner;

    SetNewPasswordListener(GesturePasswordSetupDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onPatternInput(GesturesPwdView gesturesPwdView, String message) {
        this.owner.messageText  = message;
        if (this.owner.messageText == null || this.owner.messageText.length() < 4) {
            gesturesPwdView.clearPattern();
            String msg = this.owner.getContext().getResources().getString(R.string.GesturesPwdView_input);
            this.owner.host.showMessage(msg);
        } else {
            // Example: attempts 0 stores draw one and becomes 1; a different draw two shows the
            // mismatch and makes it 2, so draw three starts over as a new first draw.
            if (this.owner.attempts % 2 == 0) {
                gesturesPwdView.clearPattern();
                this.owner.titleText = this.owner.messageText;

                this.owner.errorText = this.owner.getContext().getResources()
                        .getString(R.string.GesturePasswordDialog_draw_new_password_again);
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

            // Runs after both parity branches, advancing the draw phase.
            this.owner.attempts ++;
        }

    }
}
