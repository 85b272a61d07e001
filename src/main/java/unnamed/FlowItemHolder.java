/*
 * View holder for a group row of the filter list, inflated once and tagged with itself.
 * bindSummary shows the category name and an up or down arrow for the selection state.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

class FlowItemHolder {

    private View itemView;
    private TextView titleText;
    private ImageView iconView;

    final FlowsFilterFragment owner;

    FlowItemHolder(FlowsFilterFragment owner)
    {
        this.owner = owner;
    }

    public View createView(LayoutInflater inflater, ViewGroup parent) {
        itemView = inflater.inflate(R.layout.lay_exlist_item_flow_filter_group, null);

        titleText = (TextView) itemView.findViewById(R.id.txt_title);
        iconView = (ImageView) itemView.findViewById(R.id.img_selected);

        itemView.setTag(this);

        return itemView;
    }

    public void bindSummary(CategoryItem flow1, boolean isSelected) {
        // A null category leaves the row as it was last bound, so the title and arrow are not
        // changed.
        if (flow1 != null) {
            titleText.setText(flow1.getName());

            int resId = isSelected
                    ? R.drawable.safe_arrow_up
                    : R.drawable.safe_arrow_down;
            iconView.setImageResource(resId);
        }
    }

    public View getView() {
        return itemView;
    }
}
