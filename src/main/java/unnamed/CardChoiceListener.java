/*
 * Handles a pick from the card dialog built in the repay fragment's showCardPicker. The trailing
 * row replaces the main container with a RepayFragmentViews; any other row becomes the selected
 * card and refreshes the total hint.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import java.util.List;

class CardChoiceListener implements OnChoiceListener {

    final FuyouRepayFragment owner;

    /**
     * Only its size is read here, and it must match the card rows the dialog shows.
     */
    final List cards;

    CardChoiceListener(FuyouRepayFragment owner, List cards) {
        this.owner = owner;
        this.cards = cards;
    }

    @Override
    public void onChoiceSelected(int index, View clicked) {
        // The dialog lists one row per card plus one trailing row, so an index equal to the card
        // count is that trailing row; with three cards that is index 3.
        if (index == cards.size()) {
            FragmentTransaction transaction = owner.getFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_main, new RepayFragmentViews());
            transaction.commit();
        } else {
            ((FuyouRepayFragment)owner).repayModel.selectCard(index);
            owner.totalText.setText(owner.getActivity().getString(R.string.hint_repay_total,
                    ((FuyouRepayFragment)owner).repayModel.getSelectedBankName(),
                    ((FuyouRepayFragment)owner).repayModel.getMaskedCardNo()));
        }
    }
}
