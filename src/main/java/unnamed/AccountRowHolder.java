/*
 * Builds and fills one account row: icon, title, subtitle, status label, arrow, balance and a
 * section header. The section header shows only on the first row of each type, and the divider
 * only when the next row has the same type. Both are found by looking up neighbouring positions in
 * the owner's accountAdapter. createView must run before bind, which writes to the views it finds.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class AccountRowHolder {

    final AccountListFragment owner;

    private LinearLayout sectionView;
    private TextView sectionTitleView;

    private ImageView iconView;
    private TextView titleView;
    private TextView balanceView;
    private TextView labelView;
    private TextView subtitleView;
    private View dividerView;
    private ImageView arrowView;

    private View rootView;

    AccountRowHolder(AccountListFragment owner) {
        this.owner = owner;
    }

    public View createView(LayoutInflater inflater) {
        // Inflated with no parent, so the root layout params are not taken from a list parent.
        rootView = inflater.inflate(R.layout.item_section_account, null);

        sectionView = (LinearLayout) rootView.findViewById(R.id.section);
        sectionTitleView = (TextView) rootView.findViewById(R.id.section_title);
        iconView = (ImageView) rootView.findViewById(R.id.icon);
        titleView = (TextView) rootView.findViewById(R.id.title);
        balanceView = (TextView) rootView.findViewById(R.id.balance);
        labelView = (TextView) rootView.findViewById(R.id.label);
        subtitleView = (TextView) rootView.findViewById(R.id.subtitle);
        dividerView = rootView.findViewById(R.id.divider);
        arrowView = (ImageView) rootView.findViewById(R.id.arrow);

        sectionView.setOnClickListener(owner.headerClickListener);

        return rootView;
    }

    public void bind(ListItem listItem, int position) {
        iconView.setImageResource(listItem.getIconRes());
        final long balance = listItem.getBalance();
        // Colour comes from the signed balance and text from its absolute value, so -500 and 500
        // show the same digits but may differ in colour.
        balanceView.setTextColor(BankDisplayUtils.getTrendColor(balance));
        balanceView.setText(BankDisplayUtils.formatYuan(Math.abs(balance)));

        // Drops any listener left on a reused row; bindLabel sets only text and colour.
        labelView.setOnClickListener(null);
        titleView.setText(listItem.getTitle());
        subtitleView.setText(listItem.getSubtitle());

        if (listItem instanceof BankCardItem) {
            BankCardItem bankCardItem = (BankCardItem) listItem;
            // Verified cards hide the arrow; unverified ones show the highlight arrow.
            if (bankCardItem.isRealNameAuthenticated()) {
                ViewUtils.setGone(arrowView);
            } else {
                arrowView.setImageResource(R.drawable.arrow_list_highlight);
                ViewUtils.setVisible(arrowView);
            }
        } else if (listItem instanceof AccountListItem) {
            // AccountListItem rows show the normal arrow only when the share-sync int under "6" is
            // above zero.
            if (AppGlobals.getNetworkModule().getShareSync().getInt("6") > 0) {
                arrowView.setImageResource(R.drawable.arrow_list_normal);
                ViewUtils.setVisible(arrowView);
            } else {
                ViewUtils.setGone(arrowView);
            }
        } else {
            ViewUtils.setGone(arrowView);
        }

        bindLabel(listItem);

        // A neighbour that is not a ListItem, including null, counts as none, so a row next to a
        // transfer row starts or ends its section.
        Object previousItem = owner.accountAdapter == null ? null : owner.accountAdapter.getItem(position - 1);
        Object nextItem = owner.accountAdapter == null ? null : owner.accountAdapter.getItem(position + 1);


        bindSection(previousItem instanceof ListItem ? (ListItem) previousItem : null, nextItem instanceof ListItem ? (ListItem) nextItem : null, listItem);
    }

    private void bindLabel(ListItem item) {
        DisplayInfo info = item.getStatus();
        if (info != null) {
            labelView.setText(info.text);
            labelView.setTextColor(info.color);
        }
    }

    /**
     * Example with types 0, 0, 1: the first row gets the blue asset header and a divider, the
     * second gets neither, and the third gets the orange debt header and no divider. An unknown
     * type keeps whatever background and title the view last had but still shows the section.
     */
    private void bindSection(ListItem previousItem, ListItem nextItem, ListItem item) {
        if (previousItem == null || previousItem.getType() != item.getType()) {
            switch (item.getType()) {
                case 0:
                    sectionView.setBackgroundResource(R.drawable.card_header_blue_asset);
                    sectionTitleView.setTextColor(owner.getResources().getColor(R.color.blue));
                    sectionTitleView.setText(R.string.section_title_assets);
                    break;
                case 1:
                    sectionView.setBackgroundResource(R.drawable.card_header_orange_debt);
                    sectionTitleView.setTextColor(owner.getResources().getColor(R.color.brown_orange));
                    sectionTitleView.setText(R.string.section_title_debts);
                    break;
                case 2:
                    sectionView.setBackgroundResource(R.drawable.card_header_gold_loan);
                    sectionTitleView.setTextColor(owner.getResources().getColor(R.color.brown_yellow));
                    sectionTitleView.setText(R.string.section_title_loans);
                    break;
                case 3:
                    sectionView.setBackgroundResource(R.drawable.card_header_pink_sum);
                    sectionTitleView.setTextColor(owner.getResources().getColor(R.color.brown_pink));
                    sectionTitleView.setText(R.string.section_title_others);
                    break;
                default:
                    break;

            }
            ViewUtils.setVisible(sectionView);
        } else {
            ViewUtils.setGone(sectionView);
        }


        if (nextItem == null || nextItem.getType() != item.getType()) {
            ViewUtils.setGone(dividerView);
        } else {
            ViewUtils.setVisible(dividerView);
        }
    }
}
