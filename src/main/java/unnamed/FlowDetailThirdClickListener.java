/*
 * Click listener that forwards any click to the flow detail activity's onCloseClicked, ignoring
 * which view was clicked.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.FlowDetailActivity_;

public class FlowDetailThirdClickListener implements View.OnClickListener{
    final FlowDetailActivity_ activity;
    public FlowDetailThirdClickListener(FlowDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCloseClicked();
    }
}
