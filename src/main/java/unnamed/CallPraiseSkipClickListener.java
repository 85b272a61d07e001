/*
 * Click listener for the rating prompt that forwards every click to the activity's onRateClick;
 * the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.CallPraiseActivity_;

/**
 * 给个好评按钮监听类
 *
 */
public class CallPraiseSkipClickListener implements View.OnClickListener {
    final CallPraiseActivity_ activity;

    public CallPraiseSkipClickListener(CallPraiseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRateClick();
    }
}
