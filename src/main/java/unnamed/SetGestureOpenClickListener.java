package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.SetActivity_;

/**
 * Forwards taps on the gesture switch to onGestureToggle with the tapped view.
 */
public class SetGestureOpenClickListener implements View.OnClickListener {
    final SetActivity_ activity;

    public SetGestureOpenClickListener(SetActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onGestureToggle(v);
    }
}
