package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A list of items in rows of one layout; convert fills a row for its item. */
public abstract class CommonAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int layoutId;
    private final List<T> items = new ArrayList<>();

    public CommonAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public abstract void convert(AdapterViewHelper helper, T item);

    public void setItems(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterViewHelper helper = convertView != null && convertView.getTag() instanceof AdapterViewHelper
                ? (AdapterViewHelper) convertView.getTag()
                : new AdapterViewHelper(LayoutInflater.from(context).inflate(layoutId, parent, false));
        helper.setPosition(position);
        convert(helper, getItem(position));
        return helper.getView();
    }
}
