package unnamed;

import android.view.View;

import com.lanrovan.sdk.assets.app.view.activity.EditNetworkLoanActivity;
import com.lanrovan.sdk.assets.app.view.component.ticket.InterestTicketView;

/** A tap on an interest ticket's days opens the number pad for them. */
public final class InterestDayListenerFactory {
    private InterestDayListenerFactory() {
    }

    public static View.OnClickListener create(EditNetworkLoanActivity activity, InterestTicketView ticket, View v) {
        return child -> EditNetworkLoanActivity.onInterestDayClick(activity, ticket, v, child);
    }
}
