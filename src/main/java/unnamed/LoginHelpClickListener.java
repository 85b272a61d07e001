package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.NbkLoginActivity_;

public class LoginHelpClickListener implements View.OnClickListener {
  final NbkLoginActivity_ activity;

  public LoginHelpClickListener(NbkLoginActivity_ paramNbkLoginActivity_) {
    activity = paramNbkLoginActivity_;
  }

  public void onClick(View paramView) {
    // Every click opens the SMS captcha dialog; the clicked view is not examined.
    activity.showSmsCaptchaDialog();
  }
}
