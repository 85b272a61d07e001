/*
 * Click listener that calls onToggleSetting on the held SetActivity_ and passes along the clicked
 * view.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.SetActivity_;

public class SetToggleSettingClickListener implements View.OnClickListener {
    final SetActivity_ activity;

    public SetToggleSettingClickListener(SetActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onToggleSetting(v);
    }
}
