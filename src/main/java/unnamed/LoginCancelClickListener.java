package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.NbkLoginActivity_;

public class LoginCancelClickListener implements View.OnClickListener {
  final NbkLoginActivity_ activity;

  public LoginCancelClickListener(NbkLoginActivity_ activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    // Every click opens the agreement dialog; the clicked view is not examined.
    activity.onAgreementClick();
  }
}
