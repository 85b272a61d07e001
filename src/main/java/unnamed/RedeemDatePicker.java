package unnamed;

import com.lanrovan.sdk.assets.app.view.activity.EditStockFundRedeemActivity;

/** The redeem date picker's listener of EditStockFundRedeemActivity. */
public final class RedeemDatePicker {
    private RedeemDatePicker() {
    }

    public static DateChooser.Listener create(final EditStockFundRedeemActivity a) {
        return date -> EditStockFundRedeemActivity.applyRedeemDate(a, date);
    }
}
