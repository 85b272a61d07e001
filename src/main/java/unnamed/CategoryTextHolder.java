/*
 * Bottom-row entry of the category picker: a single checked text that shows whether its item is
 * the panel's selected child, and that passes a tap on the row to the panel's selectChild.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

class CategoryTextHolder extends CategoryItemHolder {

    final CategoryPickerPanel parent;

    CategoryTextHolder(CategoryPickerPanel panel) {
        super(panel);
        this.parent = panel;
    }

    public View createView(LayoutInflater inflater, ViewGroup parent) {
        context = parent.getContext();

        // Inflated without a parent; the panel adds it to its flow layout.
        rootView = inflater.inflate(R.layout.category_picker_text_item, null);

        checkedText = (CheckedTextView) rootView.findViewById(R.id.category_picker_item_check);

        rootView.setTag(this);
        rootView.setOnClickListener(this);

        // The text takes no clicks, so taps reach the row's listener.
        checkedText.setClickable(false);

        return rootView;
    }

    @Override
    public void setItem(CategoryItem item) {
        super.setItem(item);

        if (null != item) {
            checkedText.setText(item.getName());
            refreshState();
        }
    }

    @Override
    public void refreshState() {
        if (null != item) {
            // Same rule as the group rows but against selectedChildId: equal and non-zero means
            // checked.
            boolean isChecked = AmountConverter
                    .toCents(item.getId()) == parent.selectedChildId && parent.selectedChildId != 0;

            checkedText.setChecked(isChecked);
        }
    }

    @Override
    public void toggleSelection() {
        if (null != item) {
            parent.selectChild(AmountConverter.toCents(item.getId()));
        }
    }
}
