package unnamed;

import android.view.View;

import com.lanrovan.sdk.assets.app.view.activity.EditNetworkLoanActivity;
import com.lanrovan.sdk.assets.app.view.component.ticket.ResistTicketView;

/** A tap on a cash ticket's amount opens the number pad for it. */
public final class ResistAmountListenerFactory {
    private ResistAmountListenerFactory() {
    }

    public static View.OnClickListener create(EditNetworkLoanActivity activity, ResistTicketView ticket, View v) {
        return child -> EditNetworkLoanActivity.onResistAmountClick(activity, ticket, v, child);
    }
}
