package unnamed;

import com.lanrovan.sdk.assets.app.view.activity.AddMoneyFundPurchaseActivity;

/** Gives the assets screens that ask for injection their presenters. */
public final class AssetsInjector {
    private static final Component COMPONENT = new Component();

    private AssetsInjector() {
    }

    public static Component getComponent() {
        return COMPONENT;
    }

    /** What the screens are injected with. */
    public static final class Component {
        public void inject(AddMoneyFundPurchaseActivity activity) {
            activity.presenter = new MoneyFundPurchasePresenter(activity);
        }

        public void inject(com.lanrovan.sdk.assets.app.view.activity.AddStockActivity activity) {
            activity.presenter = new AddStockPresenter();
        }

        public void inject(com.lanrovan.sdk.assets.app.view.activity.StockDetailActivity activity) {
            activity.presenter = new StockDetailPresenter();
        }
    }
}
