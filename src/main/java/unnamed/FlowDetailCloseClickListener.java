package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.FlowDetailActivity_;

/**
 * Routes clicks on the flow detail screen's close button to onCloseClicked.
 */
public class FlowDetailCloseClickListener implements View.OnClickListener {
    final FlowDetailActivity_ activity;

    public FlowDetailCloseClickListener(FlowDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onCloseClicked();
    }
}
