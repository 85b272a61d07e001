package unnamed;

import com.lanrovan.sdk.assets.app.view.activity.EditNetworkLoanActivity;

/** The kind of ticket picked on the loan edit screen, added to it. */
public final class TicketSelectListenerFactory {
    private TicketSelectListenerFactory() {
    }

    public static TicketChooser.OnTicketSelectedListener create(EditNetworkLoanActivity activity) {
        return ticketType -> EditNetworkLoanActivity.onDiscountSelected(activity, ticketType);
    }
}
