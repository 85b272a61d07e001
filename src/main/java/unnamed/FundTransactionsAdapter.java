package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.vo.FundPurchaseVO;
import com.lanrovan.sdk.assets.data.entity.FundTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A fund's transactions under their month: each row shows the kind, date and amount or shares, and
 * offers delete, record again and (for a dividend) reinvest; a tap on the row opens its editor.
 */
public class FundTransactionsAdapter extends BaseAdapter {

    /** What a row's buttons and taps ask for. */
    public interface Listener {
        void onPrimaryAction(ItemVO itemVO);

        void onSecondaryAction(ItemVO itemVO);

        void onTertiaryAction(ItemVO itemVO);

        void onItemClick(ItemVO itemVO);
    }

    /** One transaction row (or a month's header, which has no transaction). */
    public static class ItemVO {
        private final String section;
        private final FundTransaction transaction;
        private final boolean moneyFund;

        ItemVO(String section, FundTransaction transaction, boolean moneyFund) {
            this.section = section;
            this.transaction = transaction;
            this.moneyFund = moneyFund;
        }

        public FundTransaction getTransaction() {
            return transaction;
        }

        public boolean isPurchase() {
            return transaction != null && transaction.tradeType == FundTransaction.TradeType.PURCHASE.getValue();
        }

        /** A regular (automatic) investment is a subscription. */
        public boolean isSubscription() {
            return transaction != null && transaction.tradeType == FundTransaction.TradeType.REGULAR.getValue();
        }

        public boolean isRedeem() {
            return transaction != null && transaction.tradeType == FundTransaction.TradeType.REDEEM.getValue();
        }

        public boolean isDividend() {
            return transaction != null && transaction.tradeType == FundTransaction.TradeType.DIVIDEND.getValue();
        }

        public boolean isMoneyFund() {
            return moneyFund;
        }

        /** The transaction as its editors take it. */
        public FundPurchaseVO getFundPurchaseVO() {
            FundPurchaseVO vo = new FundPurchaseVO();
            vo.setId(transaction.id);
            vo.setType(transaction.fundType);
            vo.setFundCode(transaction.fundCode);
            vo.setFundPositionId(transaction.fundPositionId);
            vo.setShare(Math.max(0, transaction.share));
            vo.setDate(transaction.tradeDate);
            vo.setAmount(Math.max(0, transaction.capital));
            vo.setPurchaseFee(Math.max(0, transaction.purchaseFee));
            return vo;
        }
    }

    private final Context context;
    private final List<ItemVO> items = new ArrayList<>();
    private boolean moneyFund;
    private Listener listener;

    public FundTransactionsAdapter(Context context) {
        this.context = context;
    }

    public void setMoneyFund(boolean moneyFund) {
        this.moneyFund = moneyFund;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The transactions by month, in the order given. */
    public void setData(Map<String, ? extends List<FundTransaction>> byMonth) {
        items.clear();
        if (byMonth != null) {
            for (Map.Entry<String, ? extends List<FundTransaction>> e : byMonth.entrySet()) {
                items.add(new ItemVO(e.getKey(), null, moneyFund));
                for (FundTransaction t : e.getValue()) {
                    items.add(new ItemVO(e.getKey(), t, moneyFund));
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ItemVO getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).transaction == null ? 0 : 1;
    }

    private String describe(FundTransaction t) {
        FundTransaction.TradeType type = FundTransaction.TradeType.getTradeType(t.tradeType);
        String kind = type == null ? "" : context.getResources().getStringArray(R.array.as_fundTradeTypes)[type.ordinal()];
        String value = t.capital > 0 ? AmountFormatter.formatAmount(t.capital)
                : context.getString(R.string.as_share_count, AmountFormatter.format(t.share, 2));
        return kind + "  " + DateTimeHelper.formatDate(t.tradeDate) + "  " + value;
    }

    private TextView button(LinearLayout row, int id, int text, final ItemVO item) {
        TextView b = new TextView(context);
        b.setId(id);
        b.setText(text);
        b.setTextColor(0xff2f8cea);
        b.setPadding(16, 0, 16, 0);
        b.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (v.getId() == R.id.tvDel) {
                listener.onPrimaryAction(item);
            } else if (v.getId() == R.id.tvEdit) {
                listener.onSecondaryAction(item);
            } else {
                listener.onTertiaryAction(item);
            }
        });
        row.addView(b);
        return b;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ItemVO item = items.get(position);
        if (item.transaction == null) {
            TextView header = new TextView(context);
            header.setText(item.section);
            header.setBackgroundColor(0xfff0f0f0);
            header.setPadding(24, 12, 24, 12);
            return header;
        }
        LinearLayout row = new LinearLayout(context);
        row.setPadding(24, 24, 24, 24);
        row.setBackgroundColor(Color.WHITE);
        TextView text = new TextView(context);
        text.setId(R.id.tvName);
        text.setText(describe(item.transaction));
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        button(row, R.id.tvDel, R.string.as_delete, item);
        button(row, R.id.tvEdit, R.string.as_record_again_short, item);
        if (item.isDividend()) {
            button(row, R.id.tvRedeem, R.string.as_reinvest, item);
        }
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
        return row;
    }
}
