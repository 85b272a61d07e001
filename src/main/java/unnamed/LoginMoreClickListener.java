package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.NbkLoginActivity_;

public class LoginMoreClickListener implements View.OnClickListener {
  final NbkLoginActivity_ activity;

  public LoginMoreClickListener(NbkLoginActivity_ paramNbkLoginActivity_) {
    activity = paramNbkLoginActivity_;
  }

  public void onClick(View paramView) {
    // Every click opens the help dialog; the clicked view is not examined.
    activity.showHelpDialog();
  }
}
