/*
 * Click listener that calls onGestureSettingClick on the held SetActivity_ and ignores which view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.SetActivity_;

public class SetGestureSettingClickListener implements View.OnClickListener {
    final SetActivity_ activity;

    public SetGestureSettingClickListener(SetActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onGestureSettingClick();
    }
}
