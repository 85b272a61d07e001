package unnamed;

import com.lanrovan.sdk.assets.app.view.activity.EditStockFundPurchaseActivity;

/** The purchase date picker's listener of EditStockFundPurchaseActivity. */
public final class PurchaseDatePicker {
    private PurchaseDatePicker() {
    }

    public static DateChooser.Listener create(final EditStockFundPurchaseActivity a) {
        return date -> EditStockFundPurchaseActivity.applyPurchaseDate(a, date);
    }
}
