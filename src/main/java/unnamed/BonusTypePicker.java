package unnamed;

import com.lanrovan.sdk.assets.app.view.activity.EditStockFundActivity;

/** The bonus type picked on the fund edit screen goes to EditStockFundActivity.applyBonusType. */
public final class BonusTypePicker {
    private BonusTypePicker() {
    }

    public static OptionChooser.Listener create(final EditStockFundActivity activity) {
        return (o1, o2, o3) -> EditStockFundActivity.applyBonusType(activity, o1, o2, o3);
    }
}
