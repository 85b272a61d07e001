/*
 * Click listener that forwards any click to the found activity's onFinancesClicked, ignoring which
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.FoundActivity_;

public class FoundActivityFirstClickListener implements View.OnClickListener{
    final FoundActivity_ activity;

    public FoundActivityFirstClickListener(FoundActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onFinancesClicked();
    }
}
