package unnamed;

import android.content.Context;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.data.entity.NetworkLoadAssets;
import com.lanrovan.sdk.assets.data.entity.ReceivableWay;

/** A network loan's detail as rows of label and value (amount, rate, term, dates, pay-out, income, tickets). */
public class NetworkLoadDetailAdapter extends FixedIncomeDetailAdapter {
    public NetworkLoadDetailAdapter(Context context) {
        super(context);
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
}
