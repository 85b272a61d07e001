package unnamed;

import com.lanrovan.sdk.assets.data.entity.StockDetailRequest;
import com.lanrovan.sdk.assets.data.entity.StockDetailResponse;

/** Loads one stock holding with its value, gains and last quotes. */
public class StockDetailPresenter extends AssetsPresenter<AssetsDetailView> {

    public void loadStockDetail(StockDetailRequest request) {
        DetailPresenters.load(this, StockPresenters.DETAIL, request.id, StockDetailResponse.class);
    }
}
