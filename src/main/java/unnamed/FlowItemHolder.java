package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One selectable item row. The holder is stored as its view's tag so it can be found from the
 * view.
 */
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
        itemView = inflater.inflate(2130903173, null);

        titleText = (TextView) itemView.findViewById(R.id.txt_title);
        iconView = (ImageView) itemView.findViewById(R.id.img_selected);

        itemView.setTag(this);

        return itemView;
    }

    /**
     * A null item leaves the row showing its previous content. isSelected picks one of two icons.
     */
    public void bindSummary(CategoryItem flow1, boolean isSelected) {
        if (flow1 != null) {
            titleText.setText(flow1.getName());

            int resId = isSelected
                    ? 2130837856
                    : 2130837857;
            iconView.setImageResource(resId);
        }
    }

    public View getView() {
        return itemView;
    }
}
