/*
 * Click listener that triggers submit on the stored OtherAccountAddActivity_ for any click,
 * ignoring the view argument.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.OtherAccountAddActivity_;

public class OtherAccountSubmitClickListener implements android.view.View.OnClickListener {
  final OtherAccountAddActivity_ activity;

  public OtherAccountSubmitClickListener(com.jalvotra.moneymgr.app.act.OtherAccountAddActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.submit();
  }
}
