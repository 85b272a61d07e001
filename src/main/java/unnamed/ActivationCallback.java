/*
 * Handles the answer to whether the finance account may already be activated. Canceled results,
 * and results that arrive while the helper is busy, do nothing. A 200 response with isActivated
 * true schedules an ActivationRefreshTask on the activity's handler 3000 ms later. Every other
 * outcome, including failures, is ignored and shows no message.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.LanrovanAccountDetailActivity;
import com.lanrovan.csw.protocols.results.FinanceAccMaybeActivatedResult;

public class ActivationCallback extends BaseResultCallback<FinanceAccMaybeActivatedResult>
{

    final LanrovanAccountDetailActivity activity;

    private ActivationCallback(LanrovanAccountDetailActivity activity)
    {
        this.activity = activity;
    }

    public ActivationCallback(LanrovanAccountDetailActivity activity, AccountRefreshTask ignored )
    {
        this(activity);
    }

    @Override
    public void onResult(boolean canceled, boolean success,
                         FinanceAccMaybeActivatedResult result, String info) {

        if ( canceled || this.activity.isHelperBusy() )
        {
        }
        else if( success && result != null && result.status != null && result.status.responseCode == 200 )
        {
            // isActivated is a boxed Boolean, so the null check guards the unboxing. If no handler
            // exists, the refresh is skipped.
            if( result.isActivated != null && result.isActivated && LanrovanAccountDetailActivity.getHandler(this.activity) != null )
            {
                LanrovanAccountDetailActivity.getHandler(this.activity).postDelayed(new ActivationRefreshTask(this), 3000);
            }
        }
    }

    @Override
    public Class<FinanceAccMaybeActivatedResult> getResultClass() {
        return FinanceAccMaybeActivatedResult.class;
    }
}
