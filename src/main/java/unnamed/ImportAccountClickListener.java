/*
 * From the empty consumption card, opens the account import selection screen with the extra
 * ekGoLastActivitys set to true.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalvotra.moneymgr.app.act.SelectImpAccountActivity_;

class ImportAccountClickListener implements View.OnClickListener {
    final ConsumptionPanel panel;

    ImportAccountClickListener(ConsumptionPanel consumptionPanel) {
        this.panel = consumptionPanel;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens unless the panel's context is an Activity, since the slide transition is
        // overridden through Activity.overridePendingTransition.
        if (this.panel.context != null && (this.panel.context instanceof Activity)) {
            Activity activity = (Activity) this.panel.context;
            Intent intent = DeviceInfo.createActivityIntent(this.panel.context, SelectImpAccountActivity_.class);
            intent.putExtra("ekGoLastActivitys", true);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }
}
