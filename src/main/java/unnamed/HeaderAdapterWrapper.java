package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter with fixed header views before the rows of the adapter it wraps; positions of the
 * list count the headers, and a header's item is null.
 */
public class HeaderAdapterWrapper<T extends BaseAdapter> extends BaseAdapter {
    private final List<View> headers = new ArrayList<>();
    private final T adapter;

    public HeaderAdapterWrapper(ListView listView, T adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public T getWrappedAdapter() {
        return adapter;
    }

    @Override
    public int getCount() {
        return headers.size() + adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return position < headers.size() ? null : adapter.getItem(position - headers.size());
    }

    @Override
    public long getItemId(int position) {
        return position < headers.size() ? -1 : adapter.getItemId(position - headers.size());
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headers.size() ? IGNORE_ITEM_VIEW_TYPE : adapter.getItemViewType(position - headers.size());
    }

    @Override
    public boolean isEnabled(int position) {
        return position >= headers.size() && adapter.isEnabled(position - headers.size());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < headers.size()) {
            return headers.get(position);
        }
        return adapter.getView(position - headers.size(), convertView, parent);
    }
}
