/*
 * List adapter for the feedback conversation that holds FeedItem rows and picks one of two row
 * holders from each item's viewType. Items added through setItems or addItem pass through
 * isTimeGapReached. It keeps a timestamp only when minutesBetween it and the last kept one is at
 * least 10, and zeroes it otherwise, so holders show a time line only at those gaps. lastTimestamp
 * is the state these calls share: setItems resets it, and it carries over between addItem calls.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvotra.moneymgr.app.act.FeedBackActivity;

import java.util.ArrayList;
import java.util.List;

public class FeedBackAdapter extends BaseAdapter {


    private final List<FeedItem> items = new ArrayList<FeedItem>();
    /**
     * Last timestamp kept for display; it stays 0 until a timestamp is kept.
     */
    private long lastTimestamp = 0;
    private Context context;
    private LayoutInflater inflater;
    final FeedBackActivity activity;

    @Override
    public Object getItem(int position) {
        return getFeedItem(position);
    }

    public FeedBackAdapter(FeedBackActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItems(List<FeedItem> items) {
        this.items.clear();
        lastTimestamp = 0;
        if (items != null) {
            for (FeedItem item : items) {
                // Items are changed in place: a timestamp too close to the previous kept one is
                // set to 0 in the caller's own objects, which are then added.
                if (!isTimeGapReached(item)) {
                    FeedItem.setTimestamp(item, 0);
                }
            }
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItem(FeedItem item) {
        if (item != null) {
            if (!isTimeGapReached(item)) {
                FeedItem.setTimestamp(item, 0);
            }
            items.add(item);
        }

        notifyDataSetChanged();
    }

    @Override public int getItemViewType(int position) {
        FeedItem item = getFeedItem(position);
        // A null item falls back to type 1, the same value a new FeedItem starts with.
        return item != null ? item.viewType : 1;
    }

    /**
     * Two types: in getView, 0 uses TextItemHolder and every other value falls through to
     * SessionItemHolder.
     */
    @Override public int getViewTypeCount() { return 2; }

    public int getCount() {
        return items.size();
    }

    public FeedItem getFeedItem(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FeedItemViewHolder holder = null;
        View view;
        int type = getItemViewType(position);
        // A recycled view already carries its holder in its tag, so only new views are inflated;
        // the holder is rebound on every call.
        if (convertView == null) {
            switch (type) {
                case 0:
                    holder = new TextItemHolder(this.activity);
                    break;
                default:
                    holder = new SessionItemHolder(this.activity);
                    break;
            }
            view = holder.createView(inflater, parent);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (FeedItemViewHolder) view.getTag();
        }
        holder.bindView(getFeedItem(position), position, getCount());
        return view;
    }

    boolean isTimeGapReached(FeedItem item) {
        // Example: with lastTimestamp 1000, item 1500 gives 500/60 = 8, below 10, so false; item
        // 1700 gives 700/60 = 11, so it returns true and 1700 becomes the new reference.
        if (item.timestamp != 0 && minutesBetween(lastTimestamp, item.timestamp) >= 10) {
            lastTimestamp = item.timestamp;
            return true;
        }
        return false;
    }

    /**
     * Absolute difference divided by 60 with integer division, so the order of the arguments does
     * not matter.
     */
    long minutesBetween(long millis1, long millis2) {
        if (millis1 > millis2) {
            return (millis1 - millis2) / 60;
        } else {
            return (millis2 - millis1) / 60;
        }
    }


}
