/*
 * Runnable that holds a repay list and an explain list and passes both, in that order, to
 * RepayExplainActivity.showLists when it runs.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.RepayExplainActivity;

import java.util.List;

public class RepayExplainListPoster implements java.lang.Runnable {
  final RepayExplainActivity activity;

  final List repayList;

  final List explainList;

  public RepayExplainListPoster(com.jalvotra.moneymgr.app.act.RepayExplainActivity activity, List repayList, List explainList) {
    this.activity = activity;this.repayList = repayList;this.explainList = explainList;
  }

  @Override
  public void run() {
    RepayExplainActivity.showLists(activity, repayList, explainList);
  }
}
