/*
 * When a dialog closes, cancels the activity's pending activation request with cancel(true), but
 * only if one exists.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalvotra.moneymgr.app.act.LanrovanAccountDetailActivity;

public class AccountDismissListener implements DialogInterface.OnDismissListener
{
    final LanrovanAccountDetailActivity activity;

    public AccountDismissListener( LanrovanAccountDetailActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        if( LanrovanAccountDetailActivity.getActivationRequest(this.activity) != null )
        {
            LanrovanAccountDetailActivity.getActivationRequest(this.activity).cancel(true);
        }
    }
}
