package unnamed;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.FlowDetailActivity;

public class FlowDetailItemHolder {
    final FlowDetailActivity activity;
    private View rootView;
    private TextView nameText;
    private TextView amountText;

    public FlowDetailItemHolder(FlowDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Creates the row view and caches its two text views; call it before bind, which writes to
     * those fields without checking them.
     */
    public View inflate(LayoutInflater layoutInflater, ViewGroup parent) {
        rootView = layoutInflater.inflate(R.layout.item_flow_detail2, null);
        nameText = (TextView) rootView.findViewById(R.id.flow_detail_item2_name);
        amountText = (TextView) rootView.findViewById(R.id.flow_detail_item2_amount);
        return rootView;
    }

    /**
     * Fills the row from a record; a null record leaves the views as they were.
     */
    void bind(FlowDetailEntity record) {
        if (record != null) {
            // A negative value counts as plus: -1500 shows "+" with the formatted 1500, while 1500
            // shows "-" with the same figure.
            boolean isPlus = record.getUpdateTime() < 0;
            amountText.setText((isPlus ? "+" : "-") + BankDisplayUtils.formatMoneyWithUnit(Math.abs(record.getUpdateTime())));
            // Selection is by reference identity, so an equal but distinct record is not treated
            // as selected.
            boolean isSelected = FlowDetailActivity.getCurrentDetail(activity) == record;

            amountText.setTextColor(amountColor(isPlus));
            // getDimension returns pixels, hence COMPLEX_UNIT_PX below; only the selected row gets
            // the large size.
            float textSize = activity.getResources().getDimension(isSelected ? R.dimen.text_flow_item_large : R.dimen.text_flow_item_small);
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            amountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // When a counterpart detail exists the row shows the memo, otherwise the tag names.
            if (FlowDetailActivity.getCounterpartDetail(activity) != null) {
                nameText.setText(ValidationUtils.nullToEmpty(record.getMemo()));
            } else {
                nameText.setText(ValidationUtils.nullToEmpty(record.getTagNames()));
            }
        }
    }

    /**
     * Plus takes the trend color for 1, minus the one for -1.
     */
    private int amountColor(boolean isPlus) {
        return isPlus ? BankDisplayUtils.getTrendColor(1) : BankDisplayUtils.getTrendColor(-1);
    }
}
