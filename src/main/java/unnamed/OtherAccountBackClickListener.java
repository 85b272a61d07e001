/*
 * Click listener that calls showAgreement on the stored OtherAccountAddActivity_ for any click,
 * ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.OtherAccountAddActivity_;

public class OtherAccountBackClickListener implements android.view.View.OnClickListener {
  final OtherAccountAddActivity_ activity;

  public OtherAccountBackClickListener(com.jalvotra.moneymgr.app.act.OtherAccountAddActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.showAgreement();
  }
}
