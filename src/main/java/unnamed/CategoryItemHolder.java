/*
 * Shared base for picker row holders: keeps the bound item and inflated views, and turns a click
 * on the row into the subclass's toggleSelection.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

abstract class CategoryItemHolder implements View.OnClickListener {

    final CategoryPickerPanel owner;

    protected Context context;
    protected View rootView;
    protected CheckedTextView checkedText;

    protected CategoryItem item;

    CategoryItemHolder(CategoryPickerPanel panel) {
        this.owner = panel;
    }

    public View getView() {
        return rootView;
    }

    public void setItem(CategoryItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        toggleSelection();
    }

    /**
     * Called by the panel after any selection change to redraw the checked state.
     */
    public abstract void refreshState();

    public abstract void toggleSelection();
}
