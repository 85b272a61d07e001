/*
 * Inflates a flow chart row with two trough views and fills it from a TotalFlowMonth. bind writes
 * through the view fields set in createView, so createView must run first. Each trough gets its
 * ratio, a label with the absolute total and a trend colour. A separate text shows the signed
 * balance. invalidate then asks both troughs to redraw, and the badge background marks the current
 * entry.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.moneymgr.ui.widget.chart.AntiColorTroughView;

class TroughItemBinder implements ItemBinder<TotalFlowMonth> {

    private View rootView;

    private TextView dayText;
    private TextView dateText;
    private AntiColorTroughView expenseTrough;
    private AntiColorTroughView incomeTrough;
    private TextView badge;
    private TextView incomeText;
    private Context context;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        context = viewGroup.getContext();
        rootView = inflater.inflate(R.layout.flow_chart_item, null);
        dayText = (TextView)rootView.findViewById(R.id.month_chart_item_day_text);
        dateText = (TextView)rootView.findViewById(R.id.month_ist_item_date_text);
        expenseTrough = (AntiColorTroughView)rootView.findViewById(R.id.month_list_item_chart_view2);
        incomeTrough = (AntiColorTroughView)rootView.findViewById(R.id.month_list_item_chart_view1);
        incomeText = (TextView)rootView.findViewById(R.id.month_ist_item_income_text);
        badge = (TextView)rootView.findViewById(R.id.month_ist_item_badge);
        return rootView;
    }

    @Override
    public void bind(TotalFlowMonth item, boolean isCurrent, int position) {
        // A null item leaves every view unchanged from its previous bind.
        if (item == null) return;
        dayText.setText(ValidationUtils.fixLength(String.valueOf(item.month), 2));
        dateText.setText(String.valueOf(item.year));
        incomeTrough.setTroughPercentage(item.inflowRatio);
        expenseTrough.setTroughPercentage(item.outflowRatio);
        // Both totals are shown as absolute values, so only the fixed label prefix and the colour
        // tell inflow from outflow.
        incomeTrough.setLebTxt("收 " + BankDisplayUtils.formatMoneyWithUnit(Math.abs(item.inflowTotal)));
        expenseTrough.setLebTxt("支 " + BankDisplayUtils.formatMoneyWithUnit(Math.abs(item.outflowTotal)));
        incomeTrough.setColor(BankDisplayUtils.getTrendColor(1));
        expenseTrough.setColor(BankDisplayUtils.getTrendColor(-1));
        String mt = BankDisplayUtils.formatMoneyWithUnit(Math.abs(item.balance)) ;
        // A balance of zero or more gets "+", and a negative one gets "-" before its absolute
        // value. For example, -250 shows as "-" plus the formatted 250.
        if (item.balance >= 0) {
            incomeText.setText("+" + mt);
        } else {
            incomeText.setText("-" + mt);
        }
        // The colour follows the raw balance, so its sign picks the trend colour.
        incomeText.setTextColor(BankDisplayUtils.getTrendColor(item.balance));
        // Redraw is requested only after all ratios, labels and colours are set.
        incomeTrough.invalidate();
        expenseTrough.invalidate();
        // isCurrent only selects which badge background drawable is used.
        if (isCurrent) {
            badge.setBackgroundResource(R.drawable.bg_month_chart_backyard_current);
        } else {
            badge.setBackgroundResource(R.drawable.bg_month_chart_backyard);
        }
    }
}
