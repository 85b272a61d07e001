/*
 * Checkbox listener that passes the new checked state and the toggled button to
 * onPasswordVisibilityChanged on the stored RegisterActivity_.
 */
package unnamed;

import android.widget.CompoundButton;

import com.jalvotra.moneymgr.app.act.RegisterActivity_;

public class RegisterCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
  final RegisterActivity_ activity;

  public RegisterCheckedChangeListener(com.jalvotra.moneymgr.app.act.RegisterActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    activity.onPasswordVisibilityChanged(checked,compoundButton);
  }
}
