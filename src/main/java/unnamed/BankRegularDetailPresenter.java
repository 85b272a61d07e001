package unnamed;

import com.lanrovan.sdk.assets.data.entity.BankRegularDetailModel;

import java.util.Map;

/** Loads a regular deposit with the interest it has earned so far. */
public class BankRegularDetailPresenter extends AssetsPresenter<AssetsDetailView> {

    public BankRegularDetailPresenter(AssetsApi api, AssetsApi service, AssetsApi repository) {
    }

    public void requestDetail(Map<String, String> query) {
        DetailLoads.load(this, AssetsApi.DEPOSIT_DETAIL, query, BankRegularDetailModel.class);
    }
}
