/*
 * Confirmation dialog for the feedback screen: confirming runs the base dialog's confirm handling
 * first and then clears the activity's message history.
 */
package unnamed;

import android.content.Context;

import com.jalvotra.moneymgr.app.act.FeedBackActivity;

public class FeedBackProgressDialog extends BaseDialog {
    final FeedBackActivity activity;


    public FeedBackProgressDialog(FeedBackActivity activity, Context context) {
        super(context);
        this.activity = activity;
        setMessage(R.string.a102);
    }

    @Override
    public void onConfirmClick() {
        super.onConfirmClick();
        FeedBackActivity.clearHistoryFor(this.activity);
    }

}
