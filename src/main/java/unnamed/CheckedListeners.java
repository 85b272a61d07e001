package unnamed;

import android.widget.CompoundButton;

import com.lanrovan.sdk.assets.app.view.activity.AddFundWithSwitchActivity;

/** The regular investment switch of the add-fund screen goes to AddFundWithSwitchActivity.onRegularFundToggled. */
public final class CheckedListeners {
    private CheckedListeners() {
    }

    public static CompoundButton.OnCheckedChangeListener create(final AddFundWithSwitchActivity activity) {
        return (button, checked) -> AddFundWithSwitchActivity.onRegularFundToggled(activity, button, checked);
    }
}
