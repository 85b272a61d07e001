/*
 * Handles the request for unwithdrawn rewards for the account detail activity. Canceled results,
 * and results that arrive while the helper is busy, are dropped; others are handled at once when
 * the helper is ready or queued as a RewardTask through runOnHelper. A 200 response passes the
 * result to applyRewards, a 304 is ignored, and other codes or failed calls show a message. Unlike
 * the position callback, it removes no footer.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.LanrovanAccountDetailActivity;
import com.lanrovan.csw.protocols.results.GetUnWithdrawedFinanceRewardResult;

public class RewardCallback extends BaseResultCallback<GetUnWithdrawedFinanceRewardResult> {

    final LanrovanAccountDetailActivity activity;

    private RewardCallback(LanrovanAccountDetailActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The second argument is not used.
     */
    public RewardCallback(LanrovanAccountDetailActivity activity, AccountRefreshTask ignored )
    {
        this(activity);
    }
    @Override
    public void onResult(boolean canceled, boolean success, GetUnWithdrawedFinanceRewardResult result, String info)
    {
        if( canceled || this.activity.isHelperBusy() )
        {
        }
        else if( activity.isHelperReady() )
        {
            this.handleResult(success, result, info);
        }
        else
        {
            this.activity.runOnHelper(new RewardTask(this, success, result, info));
        }
    }

    void handleResult(boolean success, GetUnWithdrawedFinanceRewardResult result, String info)
    {
        if( success && result != null && result.status != null )
        {
            if( result.status.responseCode == 200 )
            {
                LanrovanAccountDetailActivity.applyRewards(this.activity, result);
            }
            else if( result.status.responseCode != 304 )
            {
                this.activity.showMessage(result.status.responseInfo);
            }
        }
        else
        {
            // Covers a failed call, a null result or a missing status; info carries the reason.
            this.activity.showMessage(info, false);
        }
    }

    @Override
    public Class<GetUnWithdrawedFinanceRewardResult> getResultClass() {
        return GetUnWithdrawedFinanceRewardResult.class;
    }
}
