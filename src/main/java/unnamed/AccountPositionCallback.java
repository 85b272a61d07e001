/*
 * Handles the result of a position-list request for the account detail activity. Canceled results,
 * and results that arrive while the helper is busy, are dropped. Otherwise the result is handled
 * at once when the helper is ready, or wrapped in an AccountPositionTask and passed to runOnHelper
 * so that handleResult runs later. A 200 response applies and caches the positions, a 304 is
 * ignored, and any other code or a failed call shows a message.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.LanrovanAccountDetailActivity;
import com.lanrovan.csw.protocols.results.AccountPositionListResult;

public class AccountPositionCallback extends BaseResultCallback<AccountPositionListResult> {

    final LanrovanAccountDetailActivity activity;

    private AccountPositionCallback(LanrovanAccountDetailActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The second argument is not used.
     */
    public AccountPositionCallback(LanrovanAccountDetailActivity activity, AccountRefreshTask ignored )
    {
        this(activity);
    }

    @Override
    public void onResult(boolean canceled, boolean success, AccountPositionListResult result, String info) {
        if( canceled || this.activity.isHelperBusy() )
        {
            return;
        }
        else if( this.activity.isHelperReady() )
        {
            this.handleResult(success, result, info);
        }
        else
        {
            this.activity.runOnHelper(new AccountPositionTask(this, success, result, info));
        }

        // Reached only when the result was not dropped, so the footer is removed right after the
        // result is handled or queued.
        LanrovanAccountDetailActivity.getListAdapter(this.activity).removeFooter(LanrovanAccountDetailActivity.getFooterAdapter(this.activity).getView());
    }

    void handleResult(boolean success, AccountPositionListResult result, String info)
    {
        if( success && result != null && result.status != null )
        {
            // A 304 keeps the current list and shows nothing; any other non-200 code shows
            // responseInfo.
            if( result.status.responseCode == 200 )
            {
                // Applies with reload false, then caches the same result object.
                LanrovanAccountDetailActivity.applyPositions(this.activity, false, result);
                this.activity.cachePositionResult(result);
            }
            else if( result.status.responseCode != 304 )
            {
                this.activity.showMessage(result.status.responseInfo);
            }
        }
        else
        {
            // Covers a failed call, a null result or a result without status; info carries the
            // reason.
            this.activity.showMessage(info, false);
        }
    }

    @Override
    public Class<AccountPositionListResult> getResultClass() {
        return AccountPositionListResult.class;
    }
}
