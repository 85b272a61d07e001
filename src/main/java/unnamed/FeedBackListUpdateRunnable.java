/*
 * Replaces the adapter's items with the captured list, then selects the position equal to the new
 * count, scrolling the message list to its end.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.FeedBackActivity;

import java.util.List;

public class FeedBackListUpdateRunnable implements Runnable{
    final FeedBackActivity activity;
    final List items;

    public FeedBackListUpdateRunnable(FeedBackActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }


    @Override
    public void run() {
        FeedBackActivity.getAdapter(activity).setItems(this.items);
        activity.messageList.setSelection(FeedBackActivity.getAdapter(activity).getCount());
    }
}
