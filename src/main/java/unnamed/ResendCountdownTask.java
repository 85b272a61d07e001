/*
 * Drives the resend countdown on the phone verification screen by re-posting itself on the
 * activity's handler every 1000 ms. While the counter is zero or more, each run sets the button
 * text to the value returned by decrementCountdown followed by a suffix meaning "seconds until
 * resend". Once the counter is negative, or if any step throws, the button gets back its send-code
 * text and is enabled, and the counter is reset to the default.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.VerifyPhoneActivity;

class ResendCountdownTask implements Runnable {

    final SendPhoneCodeCallback owner;

    ResendCountdownTask(SendPhoneCodeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if( VerifyPhoneActivity.getCountdown(this.owner.activity) >= 0 ) {
                this.owner.activity.sendCodeButton.setText(VerifyPhoneActivity.decrementCountdown(this.owner.activity) + "秒后重发");
                // Only this branch re-posts, so each run schedules at most one next run and the
                // chain ends in the else branch.
                VerifyPhoneActivity.getHandler(this.owner.activity).postDelayed(this, 1000);
            }
            else {
                this.owner.activity.sendCodeButton.setText(R.string.account_send_auth_code);
                this.owner.activity.sendCodeButton.setEnabled(true);
                VerifyPhoneActivity.setCountdown(this.owner.activity, VerifyPhoneActivity.getDefaultCountdown());
            }
        }
        catch(Exception e) {
            // After a failure nothing is re-posted, so the countdown stops and the button is
            // restored just as in the normal end.
            e.printStackTrace();
            this.owner.activity.sendCodeButton.setText(R.string.account_send_auth_code);
            this.owner.activity.sendCodeButton.setEnabled(true);
            VerifyPhoneActivity.setCountdown(this.owner.activity, VerifyPhoneActivity.getDefaultCountdown());
        }
    }
}
