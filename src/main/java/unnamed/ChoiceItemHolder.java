/*
 * Holds one checkable row of the filter list. createView inflates the row and makes the whole row
 * the click target. bind shows a category and checks it when its id equals the owner's selected
 * month. A click writes that id back through setSelectedMonth.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

class ChoiceItemHolder implements View.OnClickListener {

    final FlowsFilterFragment owner;

    private View itemView;

    private CheckedTextView checkedText;

    private CategoryItem item;

    ChoiceItemHolder(FlowsFilterFragment owner) {
        this.owner = owner;
    }

    public View getView() {
        return itemView;
    }

    public View createView(LayoutInflater inflater, ViewGroup parent) {
        itemView = inflater.inflate(R.layout.item_flow_filters, null);
        checkedText = (CheckedTextView) itemView.findViewById(R.id.item_text);

        // Storing the holder as the tag lets an adapter get it back from a recycled view.
        itemView.setTag(this);
        itemView.setOnClickListener(this);

        // The text view does not take clicks, so taps reach the row's own listener.
        checkedText.setClickable(false);
        return itemView;
    }

    public void bind(CategoryItem item) {
        this.item = item;

        checkedText.setText(item == null ? "" : item.getName());
        long id = item != null && item.getId() != null ? item.getId().longValue() : 0L;
        // A selected month of 0 means nothing is selected, so a null item or null id, counted as
        // 0, is never checked.
        checkedText.setChecked(owner.selectedMonth != 0 && id == owner.selectedMonth);

    }

    @Override
    public void onClick(View v) {
        Long id = item != null ? item.getId() : null;
        owner.setSelectedMonth(AmountConverter.toLong(id));
    }
}
