/*
 * List adapter for the broker list. setBrokers replaces its private copy of the brokers and tells
 * observers the data changed. getView keeps one BrokerItemHolder per row view in the view's tag,
 * so recycled rows are rebound rather than inflated again.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanrovan.money.stock.vo.Broker;

import java.util.ArrayList;
import java.util.List;

class BrokerAdapter extends BaseAdapter {

    final BrokerListFragment fragment;

    /**
     * Owned by the adapter and changed only through setBrokers.
     */
    private final List<Broker> brokers = new ArrayList<Broker>();

    BrokerAdapter(BrokerListFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public Object getItem(int position) {
        return getBroker(position);
    }

    /**
     * Copies the given entries instead of keeping the caller's list. A null argument leaves the
     * adapter empty, which is how a failed load clears the rows.
     */
    public void setBrokers(List<Broker> brokers) {
        this.brokers.clear();

        if (brokers != null) {
            this.brokers.addAll(brokers);
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return brokers.size();
    }

    public Broker getBroker(int position) {
        // Index lookup goes through CollectionUtils.getItem rather than a direct list get.
        return CollectionUtils.getItem(brokers, position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrokerItemHolder item;

        // A new row is inflated with the fragment's inflater, which initViews sets. A recycled row
        // gets its holder back from the tag set here.
        if (convertView == null) {
            item = new BrokerItemHolder(fragment);
            convertView = item.createView(fragment.inflater, parent);
            convertView.setTag(item);
        } else {
            item = (BrokerItemHolder) convertView.getTag();
        }

        item.bind(getBroker(position), position);

        return convertView;
    }
}
