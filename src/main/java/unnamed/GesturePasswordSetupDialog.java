/*
 * Gesture dialog that verifies, replaces or removes the stored gesture pattern depending on mode,
 * which must be set before the pattern is loaded. onPatternLoaded resets counters and attaches one
 * of three listeners that share this dialog's fields; too many wrong drawings or the forgot button
 * open a PasswordDialog whose result listener closes this dialog. Dismissal is reported to an
 * optional SetupCallback.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

public class GesturePasswordSetupDialog extends GesturePasswordDialog implements
        DialogInterface.OnDismissListener {

    /**
     * 0 checks the old pattern then sets a new one, 1 checks it then removes it, 2 sets a new one
     * directly; other values attach no listener.
     */
    private   int      mode;

    boolean firstPassDone      = false;
    private   boolean finished           = false;
    /**
     * Counts wrong drawings in verify steps, and the first/second-draw parity while setting a
     * pattern.
     */
    int      attempts          = 0;
    private   SetupCallback callback;
    private PasswordDialog gesturePwdDialog;

    private GesturePwdListener setModeListener = new SetNewPasswordListener(this);

    private GesturePwdListener confirmListener = new ConfirmPasswordListener(this);

    private GesturePwdListener initialListener = new VerifyOldPasswordListener(this);

    @Override
    protected void onFailCount(int reason) {
        if (gesturePwdDialog == null) {
            this.gesturePwdDialog = new PasswordDialog(this.host);
        }

        // Skipping when already showing keeps repeated failures from stacking password dialogs; a
        // new result listener is made for each show.
        if (!gesturePwdDialog.isShowing()) {

            SetupResultListener tmpLitsener = new SetupResultListener(this, this.host, this.callback);

            this.gesturePwdDialog.setMode(reason);
            this.gesturePwdDialog.setListener(tmpLitsener);
            this.gesturePwdDialog.show();
        }
    }

    public GesturePasswordSetupDialog(BaseActivity host) {
        super(host);
        // Uses the super method because this class's override throws; that keeps this dialog's own
        // dismiss handling from being replaced.
        super.setOnDismissListener(this);
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        throw new RuntimeException("ban function!");
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (this.callback != null && !finished) {
            this.callback.onComplete();
        }
    }

    public void setCallback(SetupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        int viewId  = view.getId();
        if (viewId == R.id.GesturePasswordDialog_forgot) {
            // Reason 1 is the forgot path; bindViews passes 3 when tries run out.
            onFailCount(1);
        } else if (viewId == R.id.GesturePasswordDialog_cancel) {
            dismiss();
        }
    }

    public void setMode(int mode) {
        this.mode   = mode;
    }

    @Override
    protected void onPatternLoaded() {

        // Cleared on every load so a reopened dialog starts with five tries and a fresh first
        // draw.
        this.finished           = false;
        this.firstPassDone      = false;
        this.attempts           = 0;

        ViewUtils.setGone(this.hintView);

        // Modes 0 and 1 first check the existing pattern.
        if (mode == 0 || mode == 1) {
            ViewUtils.setGone(findViewById(R.id.gesture_setup_tip));
            this.titleView.setText(this.getContext().getResources()
                    .getString(R.string.GesturePassword_verify_old_password));
            gesturePwdView.setShowPwdable(false);
        } else {

            ViewUtils.setVisible(findViewById(R.id.gesture_setup_tip));
            this.titleView.setText(this.getContext().getResources()
                    .getString(R.string.GesturePasswordDialog_draw_new_getsure_password));
            gesturePwdView.setShowPwdable(true);
        }

        switch (mode) {
            case 0:
                gesturePwdView.setOnPasswordListener(this.initialListener);
                break;
            case 1:
                gesturePwdView.setOnPasswordListener(this.confirmListener);
                break;
            case 2:
                gesturePwdView.setOnPasswordListener(this.setModeListener);
                break;
        }
    }

    final void bindViews() {
        // Example: attempts 5 gives 0 tries left and opens the password dialog.
        if (5 - attempts <= 0) {
            onFailCount(3);
        }
    }
}
