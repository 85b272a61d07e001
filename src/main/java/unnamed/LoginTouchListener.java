package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalvotra.moneymgr.app.act.NbkLoginActivity_;

public class LoginTouchListener implements View.OnTouchListener {
  final NbkLoginActivity_ activity;

  public LoginTouchListener(NbkLoginActivity_ activity) {
    this.activity = activity;
  }

  public boolean onTouch(View view, MotionEvent event) {
    // Whether the touch is consumed is decided entirely by the activity's onAccountTouch.
    return activity.onAccountTouch(view, event);
  }
}
