/*
 * Click listener that calls onLoginClick on the stored RegisterActivity_ for any click, whatever
 * the clicked view.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.RegisterActivity_;

public class RegisterSubmitClickListener implements android.view.View.OnClickListener {
  final RegisterActivity_ activity;

  public RegisterSubmitClickListener(com.jalvotra.moneymgr.app.act.RegisterActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onLoginClick();
  }
}
