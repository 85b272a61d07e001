/*
 * Top-row entry of the category picker: a checked text and a check box that both show whether this
 * item is the panel's selected group, and that pass a tap on the row to the panel's selectParent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;

class CategoryCheckHolder extends CategoryItemHolder {

    final CategoryPickerPanel parent;
    private CheckBox checkBox;

    CategoryCheckHolder(CategoryPickerPanel panel) {
        super(panel);
        this.parent = panel;
    }

    public View createView(LayoutInflater inflater, ViewGroup parent) {
        context = parent.getContext();

        // Inflated without a parent; the panel attaches the view itself with its own weighted
        // layout params.
        rootView = inflater.inflate(R.layout.category_picker_check_item, null);

        checkedText = (CheckedTextView) rootView.findViewById(R.id.category_picker_item_check);
        checkBox = (CheckBox) rootView.findViewById(R.id.category_picker_item_box);

        rootView.setTag(this);
        rootView.setOnClickListener(this);

        // Neither child takes clicks, so taps fall through to the row's listener set above.
        checkedText.setClickable(false);
        checkBox.setClickable(false);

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
            // Checked only when the converted id equals selectedId and selectedId is not 0, so a
            // panel with nothing selected shows every box clear.
            boolean isChecked = AmountConverter
                    .toCents(item.getId()) == parent.selectedId && parent.selectedId != 0;

            checkedText.setChecked(isChecked);
            checkBox.setChecked(isChecked);
        }
    }

    @Override
    public void toggleSelection() {
        if (null != item) {
            parent.selectParent(AmountConverter.toCents(item.getId()));
        }
    }
}
