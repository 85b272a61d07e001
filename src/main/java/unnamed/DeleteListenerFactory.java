package unnamed;

import com.lanrovan.sdk.assets.app.view.activity.EditNetworkLoanActivity;

/** The loan edit screen's answer to a ticket's delete: it asks, then removes the ticket. */
public final class DeleteListenerFactory {
    private DeleteListenerFactory() {
    }

    public static OnDeleteClickListener create(EditNetworkLoanActivity activity) {
        return view -> EditNetworkLoanActivity.confirmRemoveDiscount(activity, view);
    }
}
