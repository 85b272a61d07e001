/*
 * List adapter that shows flow detail entities in rows built and filled by FlowDetailItemHolder. A
 * new row stores its holder as the view tag, a recycled row reads the holder back from that tag,
 * and bind refills the holder for the row's position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvotra.moneymgr.app.act.FlowDetailActivity;

import java.util.List;

public class FlowDetailAdapter extends BaseAdapter {
    final FlowDetailActivity activity;
    private List<FlowDetailEntity> items;

    /**
     * The list is kept as given and not copied; null gives a count of zero.
     */
    public FlowDetailAdapter(FlowDetailActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public FlowDetailEntity getItemAt(int position) {
        return CollectionUtils.get(this.items, position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FlowDetailItemHolder holder;
        if (view == null) {
            holder = new FlowDetailItemHolder(activity);
            view = holder.inflate(FlowDetailActivity.getInflater(activity), viewGroup);
            view.setTag(holder);
        } else {
            holder = (FlowDetailItemHolder) view.getTag();
        }
        holder.bind(getItemAt(i));
        return view;
    }
}
