/*
 * Click listener that forwards any click to the found activity's onTreasureClicked, ignoring which
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.FoundActivity_;

public class FoundActivityThirdClickListener implements View.OnClickListener{
    final FoundActivity_ activity;

    public FoundActivityThirdClickListener(FoundActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTreasureClicked();
    }
}
