/*
 * Forwards every click, whatever view it came from, to NbkLoginActivity_'s
 * onSecurityStatementClick handler.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.NbkLoginActivity_;

public class LoginPrimaryClickListener implements View.OnClickListener {
  final NbkLoginActivity_ activity;

  public LoginPrimaryClickListener(NbkLoginActivity_ activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    activity.onSecurityStatementClick();
  }
}
