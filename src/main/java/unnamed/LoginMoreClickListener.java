package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.NbkLoginActivity_;

public class LoginMoreClickListener implements View.OnClickListener {
  final NbkLoginActivity_ activity;

  public LoginMoreClickListener(NbkLoginActivity_ paramNbkLoginActivity_) {
    activity = paramNbkLoginActivity_;
  }

  public void onClick(View paramView) {
    // Every click shows the phone notice for other account types; the clicked view is not examined.
    activity.onMoreTypeClick();
  }
}
