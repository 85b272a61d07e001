package unnamed;

import com.lanrovan.sdk.assets.app.view.activity.EditStockFundPurchaseActivity;
import com.lanrovan.sdk.assets.app.view.component.AmountSwitchView;

/** Switches EditStockFundPurchaseActivity between entering shares and entering an amount. */
public final class ShareSwitchListener {
    private ShareSwitchListener() {
    }

    public static AmountSwitchView.OnSwitchContentListener create(final EditStockFundPurchaseActivity a) {
        return (title, current, button) -> EditStockFundPurchaseActivity.toggleAllModes(a, title, current, button);
    }
}
