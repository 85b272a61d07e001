package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.NbkLoginActivity_;

public class LoginRetryClickListener implements View.OnClickListener {
  final NbkLoginActivity_ activity;

  public LoginRetryClickListener(NbkLoginActivity_ paramNbkLoginActivity_) {
    activity = paramNbkLoginActivity_;
  }

  public void onClick(View paramView) {
    // Every click opens the security statement, the same action as LoginPrimaryClickListener.
    activity.onSecurityStatementClick();
  }
}
