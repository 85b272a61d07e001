/*
 * Click listener that forwards any click to the found activity's onApplyCardClicked, ignoring
 * which view was clicked.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.FoundActivity_;

public class FoundActivitySecondClickListener implements View.OnClickListener {
    final FoundActivity_ activity;

    public FoundActivitySecondClickListener(FoundActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onApplyCardClicked();
    }
}
