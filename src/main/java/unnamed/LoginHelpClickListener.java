package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.NbkLoginActivity_;

public class LoginHelpClickListener implements View.OnClickListener {
  final NbkLoginActivity_ activity;

  public LoginHelpClickListener(NbkLoginActivity_ activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    // Every click goes to the save-password check box handler; the clicked view is not examined.
    activity.onSavePwdClick();
  }
}
