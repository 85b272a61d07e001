package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.NbkLoginActivity_;

public class LoginFocusChangeListener implements View.OnFocusChangeListener {
  final NbkLoginActivity_ activity;

  public LoginFocusChangeListener(NbkLoginActivity_ paramNbkLoginActivity_) {
    activity = paramNbkLoginActivity_;
  }

  public void onFocusChange(View paramView, boolean paramBoolean) {
    // Passes both the view and its new focus state to the activity's account-field handler.
    activity.onAccountFocusChange(paramView, paramBoolean);
  }
}
