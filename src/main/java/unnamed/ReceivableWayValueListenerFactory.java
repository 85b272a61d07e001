package unnamed;

import com.lanrovan.sdk.assets.app.view.activity.EditNetworkLoanActivity;

/** The receivable way picked from the day term's two rows (at maturity, or interest daily). */
public final class ReceivableWayValueListenerFactory {
    private ReceivableWayValueListenerFactory() {
    }

    public static OptionChooser.Listener create(EditNetworkLoanActivity activity) {
        return (value, position, type) -> EditNetworkLoanActivity.applyReceivableWayIndex(activity, value, position, type);
    }
}
