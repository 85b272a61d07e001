/*
 * Handles the bank-account apply response. It ignores canceled results, handles the result at once
 * when the helper is ready, and otherwise sends an ApplyResultPoster through runOnHelper. Unlike
 * the bank-list callback, it has no busy check that drops the result.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.OtherAccountAddActivity;
import com.lanrovan.csw.protocols.results.UserNbkBankApplyResult;

public class OtherAccountApplyCallback extends BaseResultCallback<UserNbkBankApplyResult> {
  final OtherAccountAddActivity activity;

  private OtherAccountApplyCallback(OtherAccountAddActivity activity) {
    super();
    this.activity = activity;
  }

  /**
   * The poster argument is unused and only distinguishes this public constructor.
   */
  public OtherAccountApplyCallback(OtherAccountAddActivity activity, OtherAccountBanksPoster tag) {
    this(activity);
  }

  // 供转发任务调用私有的处理方法
  static void dispatchApplyResult(OtherAccountApplyCallback callback, boolean ok, UserNbkBankApplyResult result, String info) {
    callback.handleApplyResult(ok, result, info);
  }

  @Override
  public void onResult(boolean canceled, boolean ok, UserNbkBankApplyResult result, String info) {
    if (canceled)
      return;

    if (activity.isHelperReady()) {
      handleApplyResult(ok, result, info);
    } else {
      activity.runOnHelper(new ApplyResultPoster(this, ok, result, info));
    }

  }

  private void handleApplyResult(boolean ok, UserNbkBankApplyResult result, String info) {
    // The progress dialog is dismissed before any branch, so it closes on every outcome, success
    // or error.
    OtherAccountAddActivity.getProgressDialog(activity).dismiss();
    if (ok && result != null && result.status != null) {
      if (result.status.responseCode == 200) {
        activity.setStatus(R.string.text_msg_bank_account_add_submitted);
        // On 200 the submitted status is set before the screen is left with onBackPressed.
        activity.onBackPressed();
      } else {
        // Every non-200 code, 304 included, shows the server's responseInfo.
        activity.showMessage(result.status.responseInfo);
      }
    } else {
      activity.showMessage(info);
    }
  }

  @Override
  public java.lang.Class<com.lanrovan.csw.protocols.results.UserNbkBankApplyResult> getResultClass() {
    return UserNbkBankApplyResult.class;
  }
}
