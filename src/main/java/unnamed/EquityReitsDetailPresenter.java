package unnamed;

import com.lanrovan.sdk.assets.data.entity.EquityReitsAssets;

import java.util.concurrent.Executor;

/** Loads one equity or REITs asset with its gain. */
public class EquityReitsDetailPresenter extends AssetsPresenter<AssetsDetailView> {

    public EquityReitsDetailPresenter(AssetsApi api, AssetsApi repository, Executor executor) {
    }

    public void loadDetail(EquityReitsAssets assets) {
        DetailPresenters.load(this, AssetsApi.EQUITY_REITS_DETAIL, assets.id, EquityReitsAssets.class);
    }
}
