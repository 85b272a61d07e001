package unnamed;

import com.lanrovan.sdk.assets.data.entity.ArrayBankProduct;
import com.lanrovan.sdk.assets.data.entity.Bank;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/** The wealth products one bank offers, for the product chooser. */
public class BankProductPresenter extends ProductListPresenter<ArrayBankProduct> {

    public BankProductPresenter(AssetsApi api, AssetsApi service, AssetsApi repository) {
        super(ProductService.BANK_PRODUCTS, ArrayBankProduct.class);
    }

    public void loadProducts(Bank bank) {
        Map<String, String> params = new HashMap<>();
        params.put("bankId", String.valueOf(bank.id));
        load(params);
    }

    @Override
    protected Collection<?>[] listsOf(ArrayBankProduct answer) {
        return new Collection<?>[]{answer.getHotProducts()};
    }
}
