package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.data.entity.NetworkLoadAssets;
import com.lanrovan.sdk.assets.data.entity.ReceivableWay;

import java.util.ArrayList;
import java.util.List;

/** A network loan's detail as rows of label and value (amount, rate, term, dates, pay-out, income, tickets). */
public class NetworkLoadDetailAdapter extends BaseAdapter {
    private final Context context;
    private final List<String[]> rows = new ArrayList<>();

    public NetworkLoadDetailAdapter(Context context) {
        this.context = context;
    }

    public void setData(NetworkLoadAssets a) {
        rows.clear();
        row(R.string.as_accumulation_income, AmountFormatter.formatWithSign(a.accumulationIncome));
        row(R.string.as_loan_amount, AmountFormatter.format(a.amount));
        row(R.string.as_year_interest_rate, TextParser.formatRate(a.interestRate));
        row(R.string.as_investmentHorizon, a.termDesc);
        row(R.string.as_value_date, DateTimeHelper.formatDate(a.startValueDate));
        row(R.string.as_end_value_date, DateTimeHelper.formatDate(a.endValueDate));
        row(R.string.as_receivable_way, ReceivableWay.getDescriptionByValue(a.receivableWay));
        row(R.string.as_expected_yield, AmountFormatter.format(a.expectedCumulativeYield));
        row(R.string.as_coupons, a.couponDesc);
        notifyDataSetChanged();
    }

    private void row(int label, String value) {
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
        LinearLayout row = new LinearLayout(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        TextView label = new TextView(context);
        label.setText(getItem(position)[0]);
        row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView value = new TextView(context);
        value.setText(getItem(position)[1]);
        row.addView(value);
        return row;
    }
}
