package unnamed;

import com.lanrovan.sdk.assets.data.entity.FixedIncomeAssetsDetail;

import java.util.concurrent.Executor;

/** Loads one fixed-income asset with its income and value to date. */
public class FixedIncomeDetailPresenter extends AssetsPresenter<AssetsDetailView> {

    public FixedIncomeDetailPresenter(AssetsApi api, AssetsApi repository, Executor executor) {
    }

    public void loadDetail(FixedIncomeAssetsDetail assets) {
        DetailPresenters.load(this, AssetsApi.FIXED_INCOME_DETAIL, assets.id, FixedIncomeAssetsDetail.class);
    }
}
