package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.NbkLoginActivity_;

public class LoginRegisterClickListener implements View.OnClickListener {
  final NbkLoginActivity_ activity;

  public LoginRegisterClickListener(NbkLoginActivity_ activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    // Every click opens the input type help dialog; the clicked view is not examined.
    activity.onInputTypeHelpClick();
  }
}
