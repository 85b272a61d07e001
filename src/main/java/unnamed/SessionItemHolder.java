/*
 * Row holder for session-type feedback items, whose content is a SessionView with clickable spans.
 * createView inflates the layout and keeps its time and content views. bindView then shows a
 * formatted date when the item's timestamp is non-zero, hides the time line otherwise, and sets
 * the content text.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.FeedBackActivity;
import com.jalvotra.moneymgr.ui.view.SessionView;

public class SessionItemHolder implements FeedItemViewHolder {

    final FeedBackActivity activity;
    private View rootView;
    private TextView timeView;
    private SessionView contentView;

    SessionItemHolder(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        rootView = inflater.inflate(R.layout.view_item_session, null);
        timeView = (TextView) rootView.findViewById(R.id.time);
        contentView = (SessionView) rootView.findViewById(R.id.content);
        // Each row gets its own FeedBackLinkHandler, which reaches the activity through this
        // holder.
        contentView.setOnSpanClickListener(new FeedBackLinkHandler(this));
        return rootView;
    }

    @Override
    public void bindView(FeedItem item, int position, int count) {
        if (item.timestamp != 0) {
            // Timestamps are in seconds; multiplying by 1000 gives CalendarDate milliseconds.
            CalendarDate d = new CalendarDate(item.timestamp * 1000);
            timeView.setText(activity.getString(R.string.a100,
                    d.year, d.month, d.day));
            ViewUtils.setVisible(timeView);
        } else {
            ViewUtils.setGone(timeView);
        }
        contentView.setText(item.content);
    }
}
