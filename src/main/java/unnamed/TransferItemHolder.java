package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row of an account that needs attention on the accounts tab: icon, name and description.
 */
class TransferItemHolder {
    final AccountListFragment owner;
    private View rootView;
    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView statusView;
    private TextView amountView;

    TransferItemHolder(AccountListFragment owner) {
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

    /** Shows an account that needs attention: its icon, name and description. */
    public void bind(FlowEntry item, int position) {
        if (item == null) {
            ViewUtils.setGone(rootView);
            return;
        }
        ViewUtils.setVisible(rootView);
        iconView.setImageResource(item.getCode());
        titleView.setText(item.getName());
        subtitleView.setText(item.getDescription());
        ViewUtils.setGone(statusView);
        ViewUtils.setGone(amountView);
    }
}
