/*
 * Reacts to a feedback submission. On success it reloads the history, directly when the helper is
 * ready or through a FeedBackRefreshTask otherwise; on failure it shows the message. Nothing
 * happens while the helper is busy.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.FeedBackActivity;

public class FeedBackSubmitCallback extends FeedbackListCallback {
    final FeedBackActivity activity;

    private FeedBackSubmitCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    public FeedBackSubmitCallback(FeedBackActivity activity, FeedBackListUpdateRunnable feedBackListUpdateRunnable) {
        this(activity);
    }

    @Override
    public void notifyResult(boolean success, String message){
        if (activity.isHelperBusy()) {
            return;
        }
        if (success){
            if (activity.isHelperReady()){
                activity.loadHistory();
            }else{
                activity.runOnHelper( new FeedBackRefreshTask ( this ) );
            }
        }else{
            activity.showMessage(message);
        }
    }

}
