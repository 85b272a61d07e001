/*
 * Runnable that holds a list of feedback items captured at construction and passes it to the
 * activity's message display when run.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.FeedBackActivity_;

import java.util.List;

public class FeedBackSessionsUpdateRunnable implements Runnable {
    final FeedBackActivity_ activity;
    final List items;

    public FeedBackSessionsUpdateRunnable(FeedBackActivity_ activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        // Session list updates go through callShowMessages.
        FeedBackActivity_.callShowMessages(activity, this.items);
    }
}
