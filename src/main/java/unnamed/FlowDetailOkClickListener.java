package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.FlowDetailActivity_;

/**
 * Routes clicks on the flow detail screen's ok (save) button to onSaveClicked.
 */
public class FlowDetailOkClickListener implements View.OnClickListener {
    final FlowDetailActivity_ activity;

    public FlowDetailOkClickListener(FlowDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSaveClicked();
    }
}
