package unnamed;

import com.lanrovan.sdk.assets.app.view.activity.EditNetworkLoanActivity;

/** The receivable way picked from the month term's list (whose rows are the ways' values). */
public final class ReceivableWayIndexListenerFactory {
    private ReceivableWayIndexListenerFactory() {
    }

    public static OptionChooser.Listener create(EditNetworkLoanActivity activity) {
        return (value, position, type) -> EditNetworkLoanActivity.applyReceivableWayValue(activity, value, position, type);
    }
}
