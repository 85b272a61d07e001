/*
 * Gesture dialog that checks the drawn pattern against the stored one and reports the outcome to a
 * PasswordResultListener when it closes. The failure count is persisted under key 12, so it
 * survives reopening; at five failures, or on the forgot button, it hands over to a PasswordDialog
 * and lets that dialog's listener report instead.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

public class GesturePasswordVerifyDialog extends GesturePasswordDialog
        implements DialogInterface.OnDismissListener {

    /**
     * 0 means closed without success, 1 verified, 2 handed over to the password dialog.
     */
    int state        = 0;
    int failCount   = 0;

    private GesturePwdListener gestureListener = new VerifyGestureListener(this);

    private PasswordDialog passwordDialog;

    private PasswordResultListener resultListener;

    public GesturePasswordVerifyDialog(BaseActivity host) {
        super(host);
        super.setOnDismissListener(this);
    }

    @Override
    protected void onFailCount(int mode) {
        // Set before showing the password dialog so this dialog's own dismissal reports nothing.
        state = 2;

        if (passwordDialog == null) {
            passwordDialog = new PasswordDialog(this.host);
        }

        if (!passwordDialog.isShowing()) {
            DismissResultListener tmpListener = new DismissResultListener(this, host, resultListener);
            passwordDialog.setMode(mode);
            passwordDialog.setListener(tmpListener);
            passwordDialog.show();
        }

    }

    @Override
    public void onClick(View view) {
        int viewId  = view.getId();
        if (viewId == R.id.GesturePasswordDialog_forgot) {

            onFailCount(1);

        } else if (viewId == R.id.GesturePasswordDialog_cancel) {

            state       = 0;
            dismiss();

        }
    }

    @Override
    protected void onPatternLoaded() {

        ViewUtils.setGone(findViewById(R.id.GesturePasswordDialog_cancel));

        state   = 0;
        failCount = this.host.getSettings().getSyncManager().getInt(12, 0);

        ViewUtils.setGone(findViewById(R.id.gesture_setup_tip));

        if (failCount == 0) {
            this.titleView.setText(R.string.GesturePasswordDialog_enter_password);
            ViewUtils.setVisible(hintView);
        } else {
            errorText = this.getContext().getResources()
                    .getString(R.string.gesture_password_left_count, (5 - failCount));
            this.titleView.setText(
                    this.buildHighlightText(errorText, 5 - failCount));
            ViewUtils.setVisible(hintView);
        }

        gesturePwdView.setShowPwdable(false);
        gesturePwdView.setOnPasswordListener(gestureListener);

        // Checked on load so a stored count of five or more goes straight to the password dialog.
        bindViews();

    }

    // Five failed attempts hand over to the password dialog.
    final void bindViews() {
        // Example: failCount 5 gives 5 - 5 = 0 and calls onFailCount(2).
        if (5 - failCount <= 0) {
            onFailCount(2);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Reports true only for state 1; state 2 is skipped because DismissResultListener forwards
        // the result.
        if (resultListener != null && state != 2) {
            resultListener.onResult(state == 1);
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        throw new RuntimeException("ban function!");
    }

    public void setResultListener(PasswordResultListener resultListener) {
        this.resultListener = resultListener;
    }
}
