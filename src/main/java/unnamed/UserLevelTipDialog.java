package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.RectF;

/**
 * Points out the member level once (the area it was anchored to is where the level shows).
 */
public class UserLevelTipDialog {
    private final AlertDialog dialog;

    public UserLevelTipDialog(Activity activity, RectF anchor) {
        dialog = new AlertDialog.Builder(activity).setMessage(com.sdkfinanceasset.R.string.sdk_finance_asset_level_tip)
                .setPositiveButton(android.R.string.ok, null).create();
    }

    public void show() {
        dialog.show();
    }
}
