/*
 * Row holder for plain text feedback items. createView inflates the text layout once and keeps its
 * time and content TextViews. bindView reuses them for whichever item the adapter passes, showing
 * the date formatted with resource a100 only for non-zero timestamps.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.FeedBackActivity;

public class TextItemHolder implements FeedItemViewHolder {

    final FeedBackActivity activity;
    private View rootView;
    private TextView timeView;
    private TextView contentView;

    TextItemHolder(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        rootView = inflater.inflate(R.layout.view_item_text, null);
        timeView = (TextView) rootView.findViewById(R.id.time);
        // These references stay valid for the life of the row view, because the adapter keeps this
        // holder in the view's tag and reuses it when the row is recycled.
        contentView = (TextView) rootView.findViewById(R.id.content);
        return rootView;
    }

    @Override
    public void bindView(FeedItem item, int position, int count) {
        // A timestamp of 0 hides the time line; otherwise seconds are converted to milliseconds
        // for CalendarDate.
        if (item.timestamp != 0) {
            CalendarDate d = new CalendarDate(item.timestamp * 1000);
            timeView.setText(activity.getString(R.string.a100, d.year, d.month, d.day));
            ViewUtils.setVisible(timeView);
        } else {
            ViewUtils.setGone(timeView);
        }
        contentView.setText(item.content);
    }

}
