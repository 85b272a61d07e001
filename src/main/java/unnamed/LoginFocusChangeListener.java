package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.NbkLoginActivity_;

public class LoginFocusChangeListener implements View.OnFocusChangeListener {
  final NbkLoginActivity_ activity;

  public LoginFocusChangeListener(NbkLoginActivity_ activity) {
    this.activity = activity;
  }

  public void onFocusChange(View view, boolean hasFocus) {
    // Passes both the view and its new focus state to the activity's account-field handler.
    activity.onAccountFocusChange(view, hasFocus);
  }
}
