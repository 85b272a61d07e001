package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.FlowDetailActivity_;

/**
 * Routes clicks on the flow detail screen's feedback link to onFeedbackClicked.
 */
public class FlowDetailFeedbackClickListener implements View.OnClickListener {
    final FlowDetailActivity_ activity;

    public FlowDetailFeedbackClickListener(FlowDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onFeedbackClicked();
    }
}
