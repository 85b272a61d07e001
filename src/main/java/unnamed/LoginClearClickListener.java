package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.NbkLoginActivity_;

public class LoginClearClickListener implements View.OnClickListener {
  final NbkLoginActivity_ activity;

  public LoginClearClickListener(NbkLoginActivity_ activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    // Every click shows the bank contact notice; the clicked view is not examined.
    activity.onContactPhoneClick();
  }
}
