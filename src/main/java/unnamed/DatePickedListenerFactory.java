package unnamed;

import com.lanrovan.sdk.assets.app.view.activity.EditRegularInvestActivity;

/** Hands a picked date to the regular-investment edit screen. */
public final class DatePickedListenerFactory {
    private DatePickedListenerFactory() {
    }

    public static DateChooser.Listener create(EditRegularInvestActivity activity) {
        return date -> EditRegularInvestActivity.onPurchaseDatePicked(activity, date);
    }
}
