package unnamed;

import com.lanrovan.sdk.assets.app.view.activity.EditNetworkLoanActivity;

/** The loan edit screen's value date, as picked. */
public final class DateSelectListenerFactory {
    private DateSelectListenerFactory() {
    }

    public static DateChooser.Listener create(EditNetworkLoanActivity activity) {
        return date -> EditNetworkLoanActivity.onValueDateSelected(activity, date);
    }
}
