/*
 * Opens the login activity's help dialog on any click, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.LoginActivity_;

public class LoginSecondClickListener implements View.OnClickListener {
  final LoginActivity_ activity;

  public LoginSecondClickListener(LoginActivity_ activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    activity.showHelpDialog();
  }
}
