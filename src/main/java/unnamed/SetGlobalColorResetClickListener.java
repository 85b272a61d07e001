/*
 * Click listener that calls onLightModeSelected on the held SetGlobalColorActivity_ for any click,
 * ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.SetGlobalColorActivity_;

/**
 * Click listener that selects the light mode
 */
public class SetGlobalColorResetClickListener implements View.OnClickListener {
    final SetGlobalColorActivity_ activity;

    public SetGlobalColorResetClickListener(SetGlobalColorActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLightModeSelected();
    }
}
