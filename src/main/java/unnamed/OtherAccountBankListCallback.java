/*
 * Receives the bank-list response. It drops canceled results and those arriving while the helper
 * is busy. Otherwise it handles the list at once if the helper is ready, or defers it through a
 * BankListResultPoster.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.OtherAccountAddActivity;
import com.lanrovan.csw.protocols.results.BankListResult;

public class OtherAccountBankListCallback extends BaseResultCallback<BankListResult> {
  final OtherAccountAddActivity activity;

  private OtherAccountBankListCallback(OtherAccountAddActivity activity) {
    super();
    this.activity = activity;
  }

  public OtherAccountBankListCallback(OtherAccountAddActivity activity, OtherAccountBanksPoster tag) {
    this(activity);
  }

  // 供转发任务调用私有的处理方法
  static void dispatchBankList(OtherAccountBankListCallback callback, boolean ok, BankListResult result, String info) {
    callback.handleBankList(ok, result, info);
  }

  @Override
  public void onResult(boolean canceled, boolean ok, BankListResult result, String info) {
    if (canceled)
      return;

    if (activity.isHelperBusy())
      return;

    if (activity.isHelperReady()) {
      handleBankList(ok, result, info);
    } else {
      activity.runOnHelper(new BankListResultPoster(this, ok, result, info));
    }
  }

  /**
   * Code 200 hands the result to the activity and 304 is ignored without a message. Any other
   * code, or a failed, null or status-less response, shows the info string.
   */
  private void handleBankList(boolean ok, BankListResult result, String info) {
    if (ok && result != null && result.status != null) {
      if (result.status.responseCode == 200) {
        activity.handleBankListResult(result);
      } else if (result.status.responseCode != 304) {
        // This branch shows info, not result.status.responseInfo.
        activity.showMessage(info);
      }
    } else {
      activity.showMessage(info);
    }
  }

  @Override
  public java.lang.Class<com.lanrovan.csw.protocols.results.BankListResult> getResultClass() {
    return BankListResult.class;
  }
}
