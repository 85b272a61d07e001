package unnamed;

import android.view.View;

import com.lanrovan.sdk.assets.app.view.activity.AddCustomBankFinanceActivity;

/** The name field's focus listener of AddCustomBankFinanceActivity. */
public final class NameFocusListeners {
    private NameFocusListeners() {
    }

    public static View.OnFocusChangeListener create(final AddCustomBankFinanceActivity a) {
        return (v, hasFocus) -> AddCustomBankFinanceActivity.onNameFocusChanged(a, v, hasFocus);
    }
}
