/*
 * Click listener that opens the bank-name drop-down on the stored activity for every click,
 * whatever view was passed.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.OtherAccountAddActivity_;

public class OtherAccountCancelClickListener implements android.view.View.OnClickListener {
  final OtherAccountAddActivity_ activity;

  public OtherAccountCancelClickListener(com.jalvotra.moneymgr.app.act.OtherAccountAddActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.showBankNameDropDown();
  }
}
