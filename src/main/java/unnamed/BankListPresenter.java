package unnamed;

import com.lanrovan.sdk.assets.data.entity.ArrayBanks;

import java.util.Collection;

/** The banks that take deposits (hot ones first), for the deposit chooser. */
public class BankListPresenter extends ProductListPresenter<ArrayBanks> {

    public BankListPresenter(AssetsApi api, AssetsApi service, AssetsApi repository) {
        super(ProductService.BANKS, ArrayBanks.class);
    }

    public void fetchBanks() {
        load(null);
    }

    @Override
    protected Collection<?>[] listsOf(ArrayBanks answer) {
        return new Collection<?>[]{answer.hotPlatform, answer.allPlatform};
    }
}
