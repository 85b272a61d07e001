package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.NbkLoginActivity_;

public class LoginMoreClickListener implements View.OnClickListener {
  final NbkLoginActivity_ activity;

  public LoginMoreClickListener(NbkLoginActivity_ activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    // Every click shows the phone notice for other account types; the clicked view is not examined.
    activity.onMoreTypeClick();
  }
}
