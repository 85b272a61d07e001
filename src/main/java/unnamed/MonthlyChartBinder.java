/*
 * Inflates a debt chart row with two charts and fills it from a DebtCardMonthItem. bind writes
 * through the view fields stored by createView, so createView must come first. The row shows the
 * month (through fixLength with length 2) and the year. Inflow data goes to one chart in
 * getTrendColor(1) and outflow data to the other in getTrendColor(-1). The badge background marks
 * the current entry.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.moneymgr.ui.widget.chart.MonthlySimpleAssetsChart;

class MonthlyChartBinder implements ItemBinder<DebtCardMonthItem> {

    private View rootView;
    private TextView dayText;
    private TextView dateText;
    private MonthlySimpleAssetsChart incomeChart;
    private MonthlySimpleAssetsChart expenseChart;
    private TextView badge;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        rootView = inflater.inflate(R.layout.debt_chart_item, null);
        dayText = (TextView)rootView.findViewById(R.id.month_chart_item_day_text);
        dateText = (TextView)rootView.findViewById(R.id.month_ist_item_date_text);
        incomeChart = (MonthlySimpleAssetsChart)rootView.findViewById(R.id.month_debt_item_chart_view1);
        expenseChart = (MonthlySimpleAssetsChart)rootView.findViewById(R.id.month_debt_item_chart_view2);
        badge = (TextView)rootView.findViewById(R.id.month_ist_item_badge);
        return rootView;
    }

    @Override
    public void bind(DebtCardMonthItem item, boolean isCurrent, int position) {
        // A null item leaves the row unchanged from its previous bind.
        if (item == null) return;
        dayText.setText(ValidationUtils.fixLength(String.valueOf(item.month), 2));
        dateText.setText(String.valueOf(item.year));
        // Each chart receives its items, its label text and a colour, taken from the positive or
        // negative trend.
        incomeChart.setData(item.inflowItems, item.inflowText, BankDisplayUtils.getTrendColor(1));
        expenseChart.setData(item.outflowItems, item.outflowText, BankDisplayUtils.getTrendColor(-1));
        // invalidate asks both charts to redraw now that setData has given them new values.
        incomeChart.invalidate();
        expenseChart.invalidate();
        // isCurrent only selects which badge background drawable is used.
        if (isCurrent) {
            badge.setBackgroundResource(R.drawable.bg_month_chart_backyard_current);
        } else {
            badge.setBackgroundResource(R.drawable.bg_month_chart_backyard);
        }
    }
}
