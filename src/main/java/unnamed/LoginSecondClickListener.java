package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.LoginActivity_;

public class LoginSecondClickListener implements View.OnClickListener {
  final LoginActivity_ activity;

  public LoginSecondClickListener(LoginActivity_ paramLoginActivity_) {
    activity = paramLoginActivity_;
  }

  /**
   * Every click opens the help dialog; the clicked view is not examined.
   */
  public void onClick(View paramView) {
    activity.showHelpDialog();
  }
}
