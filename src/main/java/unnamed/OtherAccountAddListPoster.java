/*
 * Runnable that carries a bank list and, when run, passes it with its activity to
 * OtherAccountAddActivity_.runShowBankList.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.OtherAccountAddActivity_;

import java.util.List;

public class OtherAccountAddListPoster implements java.lang.Runnable {
  final OtherAccountAddActivity_ activity;

  final List list;

  public OtherAccountAddListPoster(com.jalvotra.moneymgr.app.act.OtherAccountAddActivity_ activity, List list) {
    this.activity = activity;this.list = list;
  }

  @Override
  public void run() {
    OtherAccountAddActivity_.runShowBankList(activity, list);
  }
}
