/*
 * Every click, whatever view it came from, also goes to NbkLoginActivity_'s
 * onSecurityStatementClick handler.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.NbkLoginActivity_;

public class LoginRetryClickListener implements View.OnClickListener {
  final NbkLoginActivity_ activity;

  public LoginRetryClickListener(NbkLoginActivity_ activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    activity.onSecurityStatementClick();
  }
}
