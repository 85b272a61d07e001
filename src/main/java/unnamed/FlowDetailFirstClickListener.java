/*
 * Click listener that forwards any click to the flow detail activity's onSaveClicked, ignoring
 * which view was clicked.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.FlowDetailActivity_;

public class FlowDetailFirstClickListener implements View.OnClickListener{
    final FlowDetailActivity_ activity;
    public FlowDetailFirstClickListener(FlowDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSaveClicked();
    }
}
