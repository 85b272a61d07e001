package unnamed;

import com.jalvotra.moneymgr.app.act.OtherAccountAddActivity_;

/**
 * Runnable that calls runResetState on the activity when it is run.
 */
public class OtherAccountAddResetTask2 implements java.lang.Runnable {
  final OtherAccountAddActivity_ activity;

  public OtherAccountAddResetTask2(com.jalvotra.moneymgr.app.act.OtherAccountAddActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    OtherAccountAddActivity_.runResetState(activity);
  }
}
