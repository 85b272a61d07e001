/*
 * Click handler that opens the security statement screen from the statement dialog's activity,
 * applying the slide-in transition immediately after the start so it takes effect.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.SecurityStatementActivity_;

class OpenSecurityStatementListener implements View.OnClickListener {
    final SecurityStatementDialog owner;

    OpenSecurityStatementListener(SecurityStatementDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.activity.startActivity(DeviceInfo.createActivityIntent(
                this.owner.getContext(), SecurityStatementActivity_.class));
        this.owner.activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_main_out);
    }
}
