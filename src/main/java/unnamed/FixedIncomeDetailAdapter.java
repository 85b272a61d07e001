package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.data.entity.FixedIncomeAssetsDetail;
import com.lanrovan.sdk.assets.data.entity.ReceivableWay;

import java.util.ArrayList;
import java.util.List;

/** The rows of a fixed-income asset's detail: a label and its value each. */
public class FixedIncomeDetailAdapter extends BaseAdapter {
    private final Context context;
    protected final List<String[]> rows = new ArrayList<>();

    public FixedIncomeDetailAdapter(Context context) {
        this.context = context;
    }

    public void setDetail(FixedIncomeAssetsDetail d) {
        rows.clear();
        row(R.string.as_market_capitalization, AmountFormatter.formatAmount(d.marketCapitalization));
        row(R.string.as_accumulation_income, AmountFormatter.formatSignedAmount(d.accumulationIncome));
        row(R.string.as_amount, AmountFormatter.formatAmount(d.amount));
        row(R.string.as_expect_rate, TextParser.formatRate(d.interestRate / 100.0));
        row(R.string.as_deadline, TextParser.safeText(d.termDesc));
        row(R.string.as_start_value_date, DateTimeHelper.formatDate(d.startValueDate));
        row(R.string.as_end_value_date, d.endValueDate > 0 ? DateTimeHelper.formatDate(d.endValueDate) : "");
        row(R.string.as_expected_yield, AmountFormatter.formatAmount(d.expectedCumulativeYield));
        row(R.string.as_receivable_way, TextParser.safeText(ReceivableWay.getDescriptionByValue(d.receivableWay)));
        notifyDataSetChanged();
    }

    protected void row(int label, String value) {
        rows.add(new String[]{context.getString(label), TextParser.nullToEmpty(value)});
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public String[] getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout line = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
        if (line == null) {
            line = new LinearLayout(context);
            line.setPadding(24, 24, 24, 24);
            TextView label = new TextView(context);
            label.setId(R.id.tvName);
            TextView value = new TextView(context);
            value.setId(R.id.tvValue);
            line.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            line.addView(value);
        }
        ((TextView) line.findViewById(R.id.tvName)).setText(rows.get(position)[0]);
        ((TextView) line.findViewById(R.id.tvValue)).setText(rows.get(position)[1]);
        return line;
    }
}
