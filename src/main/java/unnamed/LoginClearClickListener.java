package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.NbkLoginActivity_;

public class LoginClearClickListener implements View.OnClickListener {
  final NbkLoginActivity_ activity;

  public LoginClearClickListener(NbkLoginActivity_ paramNbkLoginActivity_) {
    activity = paramNbkLoginActivity_;
  }

  public void onClick(View paramView) {
    // Every click shows the bank contact notice; the clicked view is not examined.
    activity.onContactPhoneClick();
  }
}
