package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a list kept by reference. Subclasses give the row layout and bind a row through
 * its ViewHolder.
 */
public abstract class ListItemAdapter<T> extends BaseAdapter {
    private final Context context;
    private List<T> items;

    public ListItemAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public abstract int getLayoutId();

    public abstract View bindView(int position, View view, ViewHolder holder);

    public Context getContext() {
        return context;
    }

    /** Replaces the list and refreshes the rows. */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** Removes the row at position from the list, if present, and refreshes the rows. */
    public void removeItem(int position) {
        if (items != null && position >= 0 && position < items.size()) {
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /** null for a position outside the list. */
    @Override
    public T getItem(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = view == null ? null : (ViewHolder) view.getTag();
        if (holder == null) {
            view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        return bindView(position, view, holder);
    }
}
