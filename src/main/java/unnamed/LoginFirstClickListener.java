/*
 * Forwards every click, whatever view it came from, to the login activity's onLoginClick handler.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.LoginActivity_;

public class LoginFirstClickListener implements View.OnClickListener {
  final LoginActivity_ activity;

  public LoginFirstClickListener(LoginActivity_ activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    activity.onLoginClick();
  }
}
