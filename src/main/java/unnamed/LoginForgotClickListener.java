package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.NbkLoginActivity_;

public class LoginForgotClickListener implements View.OnClickListener {
  final NbkLoginActivity_ activity;

  public LoginForgotClickListener(NbkLoginActivity_ paramNbkLoginActivity_) {
    activity = paramNbkLoginActivity_;
  }

  public void onClick(View paramView) {
    // Every click calls onNextClick; the clicked view is not examined.
    activity.onNextClick();
  }
}
