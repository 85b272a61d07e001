package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows header views, then the rows of the wrapped adapter, then footer views, in one list.
 * Unlike ListView's own headers these can be added and removed after the adapter is set. The
 * "Silently" variants change the lists without refreshing the list view; notifyDataChanged
 * refreshes it later.
 */
public class HeaderFooterAdapter<T extends ListAdapter> extends BaseAdapter {
    private final ListView listView;
    private final T adapter;
    private final List<View> headers = new ArrayList<View>();
    private final List<View> footers = new ArrayList<View>();

    public HeaderFooterAdapter(ListView listView, T adapter) {
        this.listView = listView;
        this.adapter = adapter;
        if (adapter != null) {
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
    }

    public void appendHeader(View view) {
        if (view != null && !headers.contains(view)) {
            headers.add(view);
            notifyDataSetChanged();
        }
    }

    public void appendFooter(View view) {
        appendFooterSilently(view);
        notifyDataSetChanged();
    }

    public void appendFooterSilently(View view) {
        if (view != null && !footers.contains(view)) {
            footers.add(view);
        }
    }

    public void removeFooter(View view) {
        if (footers.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void removeFooterSilently(View view) {
        footers.remove(view);
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    private int innerCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public int getCount() {
        return headers.size() + innerCount() + footers.size();
    }

    @Override
    public Object getItem(int position) {
        int inner = position - headers.size();
        if (inner >= 0 && inner < innerCount()) {
            return adapter.getItem(inner);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        int inner = position - headers.size();
        if (inner >= 0 && inner < innerCount()) {
            return adapter.getItemId(inner);
        }
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        return adapter == null ? 1 : Math.max(1, adapter.getViewTypeCount());
    }

    /** Header and footer views are never recycled. */
    @Override
    public int getItemViewType(int position) {
        int inner = position - headers.size();
        if (inner >= 0 && inner < innerCount()) {
            return adapter.getItemViewType(inner);
        }
        return AdapterView.ITEM_VIEW_TYPE_IGNORE;
    }

    @Override
    public boolean isEnabled(int position) {
        int inner = position - headers.size();
        return inner >= 0 && inner < innerCount() && adapter.isEnabled(inner);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < headers.size()) {
            return headers.get(position);
        }
        int inner = position - headers.size();
        if (inner < innerCount()) {
            return adapter.getView(inner, convertView, parent == null ? listView : parent);
        }
        return footers.get(inner - innerCount());
    }
}
