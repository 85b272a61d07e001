/*
 * Runnable that calls OtherAccountAddActivity_.runResetState on the stored activity when it runs.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.OtherAccountAddActivity_;

public class OtherAccountFetchBankListTask implements java.lang.Runnable {
  final OtherAccountAddActivity_ activity;

  public OtherAccountFetchBankListTask(com.jalvotra.moneymgr.app.act.OtherAccountAddActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    OtherAccountAddActivity_.runResetState(activity);
  }
}
