/*
 * Handles the check of whether the finance account is activated. onResult drops canceled or
 * helper-busy results, then either handles the result at once when the helper is ready or queues a
 * FundActivationTask through runOnHelper. handleResult first dismisses the reward dialog. On a 200
 * response it then either triggers the maybe-activated check or opens the fund screen for a
 * result; other codes and failures show a message.
 */
package unnamed;

import android.content.Intent;

import com.jalvotra.moneymgr.app.act.JalvotraFundShowActivity_;
import com.jalvotra.moneymgr.app.act.LanrovanAccountDetailActivity;
import com.lanrovan.csw.protocols.results.CheckFinancesAccActivatedResult;

public class FundActivationCallback extends BaseResultCallback<CheckFinancesAccActivatedResult>
{
    final LanrovanAccountDetailActivity activity;

    private FundActivationCallback(LanrovanAccountDetailActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The second argument is not used.
     */
    public FundActivationCallback(LanrovanAccountDetailActivity activity, AccountRefreshTask ignored )
    {
        this(activity);
    }

    @Override
    public void onResult(boolean canceled, boolean success,
                         CheckFinancesAccActivatedResult result, String info) {

        if( canceled || this.activity.isHelperBusy() )
        {

        }
        else if( activity.isHelperReady() )
        {
            this.handleResult(success, result, info);
        }
        else
        {
            this.activity.runOnHelper(new FundActivationTask(this, success, result, info));
        }

    }

    void handleResult(boolean success,
                      CheckFinancesAccActivatedResult result, String info)
    {
        // The dialog is dismissed on every outcome that reaches handleResult, success or failure,
        // before anything else runs.
        if( LanrovanAccountDetailActivity.getRewardDialog(this.activity) != null )
        {
            LanrovanAccountDetailActivity.getRewardDialog(this.activity).dismiss();
        }

        if( success && result != null && result.status != null )
        {
            if( result.status.responseCode == 200 )
            {
                // isActivated is a boxed Boolean; null counts as not activated and opens the fund
                // screen.
                if( result.isActivated != null && result.isActivated )
                {
                    LanrovanAccountDetailActivity.triggerMaybeActivatedCheck(this.activity);
                }
                else
                {

                    AccountWebFragment fragment = new AccountWebFragment();
                    Intent intent = DeviceInfo.createActivityIntent(this.activity, JalvotraFundShowActivity_.class);
                    // The extra carries the id returned when the new fragment is registered with
                    // the preference sync.
                    intent.putExtra("ekFragmentRequestId", AppGlobals.getNetworkModule().getPreferenceSync().register(fragment));
                    // Request code 1010 identifies this launch when the started screen returns its
                    // result to the activity.
                    this.activity.startActivityForResult(intent, 1010);
                    this.activity.overridePendingTransition(R.anim.remain, R.anim.fade_out);
                }
            }
            else
            {
                // Unlike the position and reward callbacks, 304 is not exempt here: any non-200
                // code shows responseInfo.
                this.activity.showMessage(result.status.responseInfo);
            }
        }
        else
        {
            this.activity.showMessage(info, false);
        }
    }

    @Override
    public Class<CheckFinancesAccActivatedResult> getResultClass() {
        return CheckFinancesAccActivatedResult.class;
    }
}
