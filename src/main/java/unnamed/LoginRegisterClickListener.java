package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.NbkLoginActivity_;

public class LoginRegisterClickListener implements View.OnClickListener {
  final NbkLoginActivity_ activity;

  public LoginRegisterClickListener(NbkLoginActivity_ paramNbkLoginActivity_) {
    activity = paramNbkLoginActivity_;
  }

  public void onClick(View paramView) {
    // Every click opens the input type help dialog; the clicked view is not examined.
    activity.onInputTypeHelpClick();
  }
}
