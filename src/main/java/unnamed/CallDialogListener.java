/*
 * Handles the two buttons of the hotline call dialog for a ServiceHotlineCard, reading that card's
 * context reference and hotline number.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

class CallDialogListener implements ConfirmDialogListener {
    final ServiceHotlineCard owner;
    
    CallDialogListener(ServiceHotlineCard owner) { 
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        // Records the cancel choice with value 0, while confirm records value 1.
        ActionTracker.trackActionWithValue(91, 0L);
    }

    @Override
    public void onConfirm() {
        Context c = (owner.contextRef != null ? owner.contextRef.get() : null);
        // Does nothing once the context has been collected or is not an Activity, since
        // startActivity and the transition both need an Activity.
        if (c != null && c instanceof Activity) {
            Activity act = (Activity) c;

            ActionTracker.trackActionWithValue(91, 1L);

            try {
                Uri telUri = Uri.parse("tel:" + owner.hotline);
                Intent telIntent = new Intent(Intent.ACTION_VIEW, telUri);
                telIntent.putExtra("com.android.browser.application_id",
                        AppGlobals.getAppContext().getPackageName());
                act.startActivity(telIntent);
                act.overridePendingTransition(R.anim.slide_in_right, R.anim.non);
            } catch (Throwable e) {
                AppGlobals.setStatus(R.string.operation_failed);
            }
        }
    }

}
