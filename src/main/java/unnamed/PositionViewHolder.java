/*
 * Caches a position row's name, amount and divider views and fills them from a PositionItem.
 * createView must run before bind, because bind writes to the views that createView finds.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class PositionViewHolder {
    private TextView nameView;
    private TextView amountView;
    private View dividerView;
    final AccountDetailView owner;

    PositionViewHolder(AccountDetailView owner) {
        this.owner = owner;
    }

    final View createView(LayoutInflater inflater, ViewGroup parent) {
        final View itemView = inflater.inflate(R.layout.bank_card_detail_position_item, null);

        nameView = (TextView) itemView.findViewById(R.id.bank_card_detail_position_name);
        amountView = (TextView) itemView.findViewById(R.id.bank_card_detail_position_amount);
        dividerView = itemView.findViewById(R.id.bank_card_detail_position_divider);
        return itemView;
    }

    /**
     * The divider hides on the last row: with 3 rows, index 2 hides it while indexes 0 and 1 show
     * it. A null item leaves the recycled row's previous contents in place.
     */
    final void bind(PositionItem position, int indexInList, int totalCount) {
        if (position != null) {

            nameView.setText(position.getName());
            nameView.setTextColor(position.getNameColor());

            amountView.setText(position.getAmountText());
            amountView.setTextColor(position.getAmountColor());

            if (indexInList == totalCount - 1) {
                ViewUtils.setGone(dividerView);
            } else {
                ViewUtils.setVisible(dividerView);
            }
        }
    }
}
