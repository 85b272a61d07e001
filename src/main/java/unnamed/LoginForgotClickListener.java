/*
 * Forwards every click, whatever view it came from, to NbkLoginActivity_'s onNextClick handler.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.NbkLoginActivity_;

public class LoginForgotClickListener implements View.OnClickListener {
  final NbkLoginActivity_ activity;

  public LoginForgotClickListener(NbkLoginActivity_ activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    activity.onNextClick();
  }
}
