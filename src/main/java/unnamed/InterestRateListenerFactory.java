package unnamed;

import android.view.View;

import com.lanrovan.sdk.assets.app.view.activity.EditNetworkLoanActivity;
import com.lanrovan.sdk.assets.app.view.component.ticket.InterestTicketView;

/** A tap on an interest ticket's rate opens the number pad for it. */
public final class InterestRateListenerFactory {
    private InterestRateListenerFactory() {
    }

    public static View.OnClickListener create(EditNetworkLoanActivity activity, InterestTicketView ticket, View v) {
        return child -> EditNetworkLoanActivity.onInterestRateClick(activity, ticket, v, child);
    }
}
