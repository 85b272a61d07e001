package unnamed;

import com.lanrovan.sdk.assets.app.view.activity.AddCustomBankFinanceActivity;

/** The value date picker's listener of AddCustomBankFinanceActivity. */
public final class ValueDateListeners {
    private ValueDateListeners() {
    }

    public static DateChooser.Listener create(final AddCustomBankFinanceActivity a) {
        return date -> AddCustomBankFinanceActivity.onValueDateSet(a, date);
    }
}
