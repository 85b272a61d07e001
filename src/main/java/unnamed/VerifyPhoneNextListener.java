/*
 * A click listener that forwards any click to the verification activity's onConfirmClick, ignoring
 * the clicked view.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.VerifyPhoneActivity_;

public class VerifyPhoneNextListener implements View.OnClickListener {

    final VerifyPhoneActivity_ activity;

    public VerifyPhoneNextListener(VerifyPhoneActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onConfirmClick();
    }
}
