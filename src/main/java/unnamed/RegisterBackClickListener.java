/*
 * Click listener that calls onRegisterClick on the stored RegisterActivity_ for any click,
 * ignoring the clicked view.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.RegisterActivity_;

public class RegisterBackClickListener implements android.view.View.OnClickListener {
  final RegisterActivity_ activity;

  public RegisterBackClickListener(com.jalvotra.moneymgr.app.act.RegisterActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onRegisterClick();
  }
}
