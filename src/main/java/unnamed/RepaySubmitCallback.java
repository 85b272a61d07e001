/*
 * Handles the repay request's response. On code 200 it records action 35, posts the success status
 * and leaves the screen through the activity's back press. Any other code shows the server's
 * message and records action 36 with that code.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.FuyouRepayResult;

class RepaySubmitCallback
  extends BaseResultCallback<FuyouRepayResult>
{
  final RepayFragment owner;

  RepaySubmitCallback(RepayFragment repayFragment)
  {
    this.owner = repayFragment;
  }

  @Override
  public Class<FuyouRepayResult> getResultClass()
  {
    return FuyouRepayResult.class;
  }

  @Override
  public void onResult(boolean canceled, boolean isSuccess, FuyouRepayResult result, String errorMsg)
  {
    // A canceled result does nothing, leaving the loading dialog to the newer request.
    if (!canceled)
    {
      this.owner.loadingDialog.dismiss();
      if ((isSuccess) && (result != null) && (result.status != null))
      {
        if (result.status.responseCode == 200)
        {
          ActionTracker.trackAction(35);
          AppGlobals.setStatus(R.string.repay_submit_success);
          this.owner.getActivity().onBackPressed();
        }
        else
        {
          AppGlobals.showToast(result.status.responseInfo);
          ActionTracker.trackActionWithValue(36, result.status.responseCode);
        }
      }
      else
      {
        AppGlobals.showToast(errorMsg);
      }
    }
  }
}
