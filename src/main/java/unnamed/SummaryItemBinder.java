/*
 * Inflates a virtual card chart row and fills it from a VirtualCardMonthItem. bind writes through
 * the view fields set in createView, so createView must run first. The row shows the month
 * (through fixLength with length 2), the year, and the consumption text, always in the
 * getTrendColor(-1) colour. The badge background marks the current entry.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class SummaryItemBinder implements ItemBinder<VirtualCardMonthItem> {

    private View rootView;

    private TextView dayText;
    private TextView dateText;
    private TextView titleText;
    private TextView badge;
    private Context context;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        context = viewGroup.getContext();
        rootView = inflater.inflate(R.layout.virtual_card_chart_item, null);
        dayText = (TextView)rootView.findViewById(R.id.month_chart_item_day_text);
        dateText = (TextView)rootView.findViewById(R.id.month_ist_item_date_text);
        titleText = (TextView)rootView.findViewById(R.id.month_ist_item_value_text);
        badge = (TextView)rootView.findViewById(R.id.month_ist_item_badge);
        return rootView;
    }

    @Override
    public void bind(VirtualCardMonthItem item, boolean isCurrent, int position) {
        // A null item leaves the row as its previous bind left it.
        if (item == null) return;
        dayText.setText(ValidationUtils.fixLength(String.valueOf(item.month), 2));
        dateText.setText(String.valueOf(item.year));
        titleText.setText(item.consumeText);
        titleText.setTextColor(BankDisplayUtils.getTrendColor(-1));

        // isCurrent only switches the badge between its two background drawables.
        if (isCurrent) {
            badge.setBackgroundResource(R.drawable.bg_month_chart_backyard_current);
        } else {
            badge.setBackgroundResource(R.drawable.bg_month_chart_backyard);
        }
    }

}
