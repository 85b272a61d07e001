package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row of a pending transfer on the accounts tab: icon, title, subtitle, status and amount.
 */
class TransferItemHolder {
    final BaseAccountFragment owner;
    private View rootView;
    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView statusView;
    private TextView amountView;

    TransferItemHolder(BaseAccountFragment owner) {
        this.owner = owner;
    }

    public View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.item_transfer_account, null);
        iconView = (ImageView) rootView.findViewById(R.id.icon);
        titleView = (TextView) rootView.findViewById(R.id.title);
        subtitleView = (TextView) rootView.findViewById(R.id.subtitle);
        statusView = (TextView) rootView.findViewById(R.id.label);
        amountView = (TextView) rootView.findViewById(R.id.balance);
        return rootView;
    }

    /** Shows the transfer through its ListItem view; anything else hides the row. */
    public void bind(TransferItem item, int position) {
        Object value = item;
        if (!(value instanceof ListItem)) {
            ViewUtils.setGone(rootView);
            return;
        }
        ListItem row = (ListItem) value;
        ViewUtils.setVisible(rootView);
        iconView.setImageResource(row.getIconRes());
        titleView.setText(row.getTitle());
        subtitleView.setText(row.getSubtitle());
        amountView.setText(BankDisplayUtils.formatYuan(Math.abs(row.getBalance())));
        DisplayInfo info = row.getStatus();
        if (info != null) {
            statusView.setText(info.text);
            statusView.setTextColor(info.color);
            ViewUtils.setVisible((View) statusView);
        } else {
            ViewUtils.setGone(statusView);
        }
    }
}
