/*
 * Binds budget edit log entries into list rows. Each row shows the entry's date and amount, the
 * amount of the entry after it, and an up or down trend between the two. Each row reads its own
 * item and the next one through getItem, and getCount caps the list at ten rows.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.SetBudgetActivity;
import com.lanrovan.csw.protocols.vo.BudgetEditLog;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Adapter for budget edit log list items.
 * Show date, amount and trend compared to next item.
 */
public class BudgetEditLogAdapter extends ListItemAdapter<BudgetEditLog> {
    final SetBudgetActivity setBudgetActivity;

    public BudgetEditLogAdapter(SetBudgetActivity activity, Context context, List<BudgetEditLog> logs) {
        super(context, logs);
        setBudgetActivity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_set_year_log;
    }

    // overriding getCount to limit the list to 10 items

    @Override
    public int getCount() {
        int count = super.getCount();
        // For example, 25 logs give 10 rows and 3 logs give 3.
        return count <= 10 ? count : 10;
    }

    @Override
    public View bindView(int position, View view, ViewHolder holder) {
        TextView dateTextView = (TextView) view.findViewById(R.id.list_item_set_year_log_date_textView);
        TextView nextAmountTextView = (TextView) view.findViewById(R.id.list_item_set_year_log_next_amount_textView);
        TextView amountTextView = (TextView) view.findViewById(R.id.list_item_set_year_log_amount_textView);
        TextView trendTextView = (TextView) view.findViewById(R.id.list_item_set_year_log_trend_textView);
        BudgetEditLog log = getItem(position);
        if (log != null) {
            // modifyTime is read as seconds and multiplied by 1000, because DateTime takes
            // milliseconds and uses the default time zone; 60 becomes 60000. Its year, month and
            // day then fill the date label.
            DateTime builtTime = new DateTime(log.modifyTime * 1000);
            String dateString = getContext().getString(R.string.label_budget_log_date, builtTime.getYear(), builtTime.getMonthOfYear(), builtTime.getDayOfMonth());
            dateTextView.setText(dateString);
            amountTextView.setText(BankDisplayUtils.formatYuan(log.money));
            BudgetEditLog nextLog = getItem(position + 1);
            // When getItem gives no next entry, the next amount shows as 0.00 and the trend as up.
            if (nextLog == null) {
                nextAmountTextView.setText("0.00");
                trendTextView.setText(R.string.label_budget_trend_up);
            } else {
                nextAmountTextView.setText(BankDisplayUtils.formatYuan(nextLog.money));
                // Equal amounts count as up: 300 against 300 is up, 300 against 500 is down.
                trendTextView.setText(log.money >= nextLog.money ? R.string.label_budget_trend_up : R.string.label_budget_trend_down);
            }
        }
        return view;
    }
}
