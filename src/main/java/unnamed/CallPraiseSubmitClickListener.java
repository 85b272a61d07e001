/*
 * Click listener for the rating prompt that forwards every click to the activity's onLaterClick;
 * the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.CallPraiseActivity_;

/**
 * 以后再说按钮监听类
 * 
 */
public class CallPraiseSubmitClickListener implements View.OnClickListener {
    final CallPraiseActivity_ activity;

    public CallPraiseSubmitClickListener(CallPraiseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLaterClick();
    }
}
