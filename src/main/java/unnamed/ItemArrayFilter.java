/*
 * Filters the adapter's items by case-insensitive substring match on each item's toString, so the
 * text can match anywhere, not only at the start. The work runs on a copy of originalValues taken
 * under the adapter's lock. publishResults then makes the result the adapter's items list.
 */
package unnamed;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

class ItemArrayFilter extends Filter {

    final ItemArrayAdapter adapter;

    ItemArrayFilter(ItemArrayAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence prefix) {
        FilterResults results = new FilterResults();

        // On the first run the current items become the baseline. Later runs always start from
        // this baseline, so widening the constraint brings back items that an earlier, narrower
        // one hid.
        if (adapter.originalValues == null) {
            synchronized (adapter.lock) {
                adapter.originalValues = new ArrayList<Object>(adapter.items);
            }
        }

        // A null or empty constraint yields a fresh copy of all baseline items.
        if (prefix == null || prefix.length() == 0) {
            ArrayList<Object> list;
            synchronized (adapter.lock) {
                list = new ArrayList<Object>(adapter.originalValues);
            }
            results.values = list;
            results.count = list.size();
        } else {
            // Both sides are lowercased. For example, "Ab" becomes "ab" and keeps an item whose
            // text is "Cab".
            String prefixString = prefix.toString().toLowerCase();

            ArrayList<Object> values;
            synchronized (adapter.lock) {
                values = new ArrayList<Object>(adapter.originalValues);
            }

            final int count = values.size();
            final ArrayList<Object> newValues = new ArrayList<Object>();

            for (int i = 0; i < count; i++) {
                final Object value = values.get(i);
                final String valueText = value.toString().toLowerCase();

                if (valueText.contains(prefixString)) {
                    newValues.add(value);
                }
            }

            results.values = newValues;
            results.count = newValues.size();
        }

        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.items = (List) results.values;
        // Even with no matches, items is set to the empty list. The adapter is then told the data
        // set is invalidated rather than changed.
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }

}
