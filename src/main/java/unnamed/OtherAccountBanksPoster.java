/*
 * Runnable that binds a stored bank list to the activity's bankNameInput through
 * OtherAccountAddActivity.bindBankList when it runs.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.OtherAccountAddActivity;

import java.util.List;

public class OtherAccountBanksPoster implements java.lang.Runnable {
  final OtherAccountAddActivity activity;

  final List list;

  public OtherAccountBanksPoster(com.jalvotra.moneymgr.app.act.OtherAccountAddActivity activity, List list) {
    this.activity = activity;this.list = list;
  }

  @Override
  public void run() {
    // bankNameInput is read when the task runs, not when it is built.
    OtherAccountAddActivity.bindBankList(activity, activity.bankNameInput, list);
  }
}
