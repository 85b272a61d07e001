/*
 * Click listener that calls onDarkModeSelected on the held SetGlobalColorActivity_ for any click,
 * ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.SetGlobalColorActivity_;

/**
 * Click listener that selects the dark mode
 */
public class SetGlobalColorConfirmClickListener implements View.OnClickListener {
    final SetGlobalColorActivity_ activity;

    public SetGlobalColorConfirmClickListener(SetGlobalColorActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onDarkModeSelected();
    }
}
