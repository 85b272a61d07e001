package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.act.FeedBackActivity_;

/**
 * 发送按钮监听类
 *
 */
public class FeedBackSubmitClickListener implements View.OnClickListener {
    /**
     * The activity's onSendClick handles every click.
     */
    final FeedBackActivity_ activity;

    public FeedBackSubmitClickListener(FeedBackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSendClick();
    }
}
