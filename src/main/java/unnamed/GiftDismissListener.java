/*
 * Dialog dismiss listener that sets the gift activity's load-on-resume flag to true each time the
 * dialog closes, whatever closed it.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalvotra.moneymgr.app.act.GiftActivity;

public class GiftDismissListener implements DialogInterface.OnDismissListener {
    final GiftActivity activity;

    public GiftDismissListener(GiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        GiftActivity.setLoadOnResume(activity, true);
    }
}
