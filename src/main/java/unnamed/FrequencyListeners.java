package unnamed;

import com.lanrovan.sdk.assets.app.view.activity.AddFundWithSwitchActivity;

/** The frequency picked on the add-fund screen goes to AddFundWithSwitchActivity.onFrequencySelected. */
public final class FrequencyListeners {
    private FrequencyListeners() {
    }

    public static OptionChooser.Listener create(final AddFundWithSwitchActivity activity) {
        return (o1, o2, o3) -> AddFundWithSwitchActivity.onFrequencySelected(activity, o1, o2, o3);
    }
}
