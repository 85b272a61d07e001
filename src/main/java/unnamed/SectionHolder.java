package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Account row of the accounts tab: icon, title, subtitle, status label and balance, with the
 * section header shown on the first row of each item type.
 */
class SectionHolder {
    final AccountListFragment owner;
    private View sectionView;
    private TextView sectionTitleView;
    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView labelView;
    private TextView balanceView;
    private View dividerView;

    SectionHolder(AccountListFragment owner) {
        this.owner = owner;
    }

    public View createView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.item_section_account, null);
        sectionView = rootView.findViewById(R.id.section);
        sectionTitleView = (TextView) rootView.findViewById(R.id.section_title);
        iconView = (ImageView) rootView.findViewById(R.id.icon);
        titleView = (TextView) rootView.findViewById(R.id.title);
        subtitleView = (TextView) rootView.findViewById(R.id.subtitle);
        labelView = (TextView) rootView.findViewById(R.id.label);
        balanceView = (TextView) rootView.findViewById(R.id.balance);
        dividerView = rootView.findViewById(R.id.divider);
        return rootView;
    }

    /** A null item leaves the row as it was. */
    public void bind(ListItem item, int position) {
        if (item == null) {
            return;
        }
        iconView.setImageResource(item.getIconRes());
        titleView.setText(item.getTitle());
        subtitleView.setText(item.getSubtitle());
        long balance = item.getBalance();
        // The sign shows through the trend colour only.
        balanceView.setTextColor(BankDisplayUtils.getTrendColor(balance));
        balanceView.setText(BankDisplayUtils.formatYuan(Math.abs(balance)));
        DisplayInfo info = item.getStatus();
        if (info != null) {
            labelView.setText(info.text);
            labelView.setTextColor(info.color);
            ViewUtils.setVisible((View) labelView);
        } else {
            ViewUtils.setGone(labelView);
        }

        Object previous = owner.accountAdapter == null ? null : owner.accountAdapter.getItem(position - 1);
        Object next = owner.accountAdapter == null ? null : owner.accountAdapter.getItem(position + 1);
        if (!(previous instanceof ListItem) || ((ListItem) previous).getType() != item.getType()) {
            sectionTitleView.setText(sectionTitle(item.getType()));
            ViewUtils.setVisible(sectionView);
        } else {
            ViewUtils.setGone(sectionView);
        }
        if (next instanceof ListItem && ((ListItem) next).getType() == item.getType()) {
            ViewUtils.setVisible(dividerView);
        } else {
            ViewUtils.setGone(dividerView);
        }
    }

    private static int sectionTitle(int type) {
        switch (type) {
            case 0:
                return R.string.section_title_debts;
            case 2:
                return R.string.section_title_loans;
            case 3:
                return R.string.section_title_others;
            default:
                return R.string.section_title_assets;
        }
    }
}
