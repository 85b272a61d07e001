/*
 * One row of the feedback conversation: viewType picks the row layout, a timestamp of 0 means no
 * time line, and content holds the text. New items start as type 1 with empty content, and the
 * static setters return the value they assign.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.FeedBackActivity;

public class FeedItem {
    int viewType;
    long timestamp;
    String content;
    final FeedBackActivity activity;

    public FeedItem( FeedBackActivity activity) {
        this.activity = activity;
        this.content = "";
        this.timestamp = 0 ;
        this.viewType = 1;
    }

    public static int setViewType(FeedItem feedItem, int viewType) {
        return feedItem.viewType=viewType;
    }

    public static long setTimestamp(FeedItem feedItem, long timestamp) {
        return feedItem.timestamp=timestamp;
    }

    public static String setContent(FeedItem feedItem, String content) {
        return feedItem.content=content;
    }
}
