package unnamed;

import com.lanrovan.sdk.assets.data.entity.ArrayBanks;

import java.util.Collection;

/** The banks (hot ones first), for the bank wealth-product chooser. */
public class FinanceBankPresenter extends ProductListPresenter<ArrayBanks> {

    public FinanceBankPresenter(AssetsApi api, AssetsApi service, AssetsApi repository) {
        super(ProductService.BANKS, ArrayBanks.class);
    }

    public void loadBanks() {
        load(null);
    }

    @Override
    protected Collection<?>[] listsOf(ArrayBanks answer) {
        return new Collection<?>[]{answer.hotPlatform, answer.allPlatform};
    }
}
