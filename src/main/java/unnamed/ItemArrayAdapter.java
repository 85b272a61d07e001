/*
 * Adapts a list of items to rows that show each item as text in one TextView, which is either the
 * inflated layout itself or a child found by fieldId. The filter from getFilter reads and replaces
 * the items list directly. On its first pass it copies items into originalValues under lock, and
 * each publish then swaps in the filtered list. As a result, getCount, getItem and getView reflect
 * the latest filter result.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ItemArrayAdapter<T> extends BaseAdapter implements Filterable {

    /**
     * The constructor's init call sets resourceId and dropDownResourceId to the same layout, so
     * drop-down rows and normal rows look alike.
     */
    private int resourceId;
    private int dropDownResourceId;
    private LayoutInflater inflater;
    private Context context;
    /**
     * A value of 0 means the inflated layout root itself must be the TextView. The public
     * constructor always passes 0.
     */
    private int fieldId = 0;
    List<T> items;

    private boolean notifyOnChange = true;

    private ItemArrayFilter filter;

    /**
     * Lock used by the filter (see {@link #getFilter()}) to make synchronized
     * copies of the item lists.
     */
    final Object lock = new Object();

    /**
     * Stays null until the filter first runs. After that it holds the unfiltered items as they
     * were at that moment, and every later pass filters from it.
     */
    ArrayList<T> originalValues;

    public ItemArrayAdapter(Context context, int textViewResourceId, T[] objects) {
        // Arrays.asList wraps the array in a fixed-size list backed by it, so the adapter shows
        // the array's contents until a filter result replaces the list.
        init(context, textViewResourceId, 0, Arrays.asList(objects));
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        notifyOnChange = true;
    }

    /**
     * The resource argument becomes both row layouts, and textViewResourceId becomes fieldId.
     */
    private void init(Context context, int resource, int textViewResourceId, List<T> offerList) {
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dropDownResourceId = resource;
        resourceId = resource;
        items = offerList;
        fieldId = textViewResourceId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The row id is simply the position within the current, possibly filtered, list.
        return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, resourceId);
    }

    private View createViewFromResource(int position, View convertView, ViewGroup parent,
                                        int resource) {
        View view;
        TextView text;

        // A recycled convertView is reused as is. A new row is inflated against parent for its
        // layout params but not attached, because the list attaches it.
        if (convertView == null) {
            view = inflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }

        // Either cast failing becomes an IllegalStateException carrying the cast error as its
        // cause.
        try {
            if (fieldId == 0) {
                //  If no custom field is assigned, assume the whole resource is a TextView
                text = (TextView) view;
            } else {
                //  Otherwise, find the TextView field within the layout
                text = (TextView) view.findViewById(fieldId);
            }
        } catch (ClassCastException e) {
            Logger.e("ArrayAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException(
                    "ArrayAdapter requires the resource ID to be a TextView", e);
        }

        // CharSequence items keep any styling. Everything else is shown through toString.
        T item = getItem(position);
        if (item instanceof CharSequence) {
            text.setText((CharSequence)item);
        } else {
            text.setText(item.toString());
        }

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, dropDownResourceId);
    }

    @Override
    public Filter getFilter() {
        // The filter is created lazily on first request, and that one instance is returned from
        // then on.
        if (filter == null)
            filter = new ItemArrayFilter(this);
        return filter;
    }

}
