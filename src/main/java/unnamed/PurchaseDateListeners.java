package unnamed;

import com.lanrovan.sdk.assets.app.view.activity.AddMoneyFundPurchaseActivity;

/** The purchase date picker's listener of AddMoneyFundPurchaseActivity. */
public final class PurchaseDateListeners {
    private PurchaseDateListeners() {
    }

    public static DateChooser.Listener create(final AddMoneyFundPurchaseActivity a) {
        return date -> AddMoneyFundPurchaseActivity.onPurchaseDateSet(a, date);
    }
}
