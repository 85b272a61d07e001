/*
 * Passes each checked-state change of a compound button straight to the login activity's password
 * visibility handler, together with the new state.
 */
package unnamed;

import android.widget.CompoundButton;

import com.jalvotra.moneymgr.app.act.LoginActivity_;

public class LoginCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  final LoginActivity_ activity;

  public LoginCheckedChangeListener(LoginActivity_ activity) {
    this.activity = activity;
  }

  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    activity.onPasswordVisibilityChanged(isChecked);
  }
}
