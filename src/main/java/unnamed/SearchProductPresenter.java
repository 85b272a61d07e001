package unnamed;

import com.lanrovan.sdk.assets.data.entity.HotProductModel;

import java.util.Collection;

/** The hot funds offered first on the fund search screen. */
public class SearchProductPresenter extends ProductListPresenter<HotProductModel> {

    public SearchProductPresenter(AssetsApi api, AssetsApi service, AssetsApi repository) {
        super(ProductService.HOT_PRODUCTS, HotProductModel.class);
    }

    public void loadHotProducts() {
        load(null);
    }

    @Override
    protected Collection<?>[] listsOf(HotProductModel answer) {
        return new Collection<?>[]{answer.getHotProducts()};
    }
}
