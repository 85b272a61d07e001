/*
 * Supplies PositionItem rows to AccountDetailView's position list. setItems only swaps the list
 * reference, so callers must call notifyDataSetChanged afterwards, as every bind method does. A
 * null list counts as zero rows. getView reuses recycled row views through a PositionViewHolder
 * kept in the view's tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

class PositionItemAdapter extends BaseAdapter {
    final AccountDetailView owner;
    private List<PositionItem> items;
    private LayoutInflater inflater;

    PositionItemAdapter(AccountDetailView owner, LayoutInflater inflater) {
        this.owner = owner;
        this.inflater = inflater;
    }

    public void setItems(List<PositionItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.getItemAt(i);
    }

    public PositionItem getItemAt(int positionInList) {
        return CollectionUtils.getAt(this.items, positionInList);
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int positionInList) {
        return 0L;
    }

    /**
     * A recycled view already carries its holder in its tag, so only new views are inflated; every
     * row is then bound with its index and the total count to place the divider.
     */
    @Override
    public View getView(int positionInList, View convertView, ViewGroup parent) {
        final PositionViewHolder holder;
        if (convertView == null) {
            holder = new PositionViewHolder(owner);
            convertView = holder.createView(this.inflater, parent);
            convertView.setTag(holder);
        } else {
            holder = (PositionViewHolder) convertView.getTag();
        }

        holder.bind(getItemAt(positionInList), positionInList, getCount());

        return convertView;
    }
}
