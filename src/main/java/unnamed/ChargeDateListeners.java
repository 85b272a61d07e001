package unnamed;

import com.lanrovan.sdk.assets.app.view.activity.AddFundWithSwitchActivity;

/** The next charge day picked on the add-fund screen goes to AddFundWithSwitchActivity.onChargeDateSet. */
public final class ChargeDateListeners {
    private ChargeDateListeners() {
    }

    public static DateChooser.Listener create(final AddFundWithSwitchActivity activity) {
        return date -> AddFundWithSwitchActivity.onChargeDateSet(activity, date);
    }
}
