package unnamed;

import com.android.volley.Response;
import com.lanrovan.sdk.assets.data.entity.ProductGroup;
import com.lanrovan.sdk.assets.data.entity.ProductModel;

import java.util.Map;

/**
 * The server's products searched by text: each category's first matches, or one category page by
 * page. The paths of the lists the choosers load (hot funds, banks, a bank's wealth products,
 * network-loan platforms) are here too. The
 * search types are SearchActivity's: 1 banks, 2 funds, 3 network-loan platforms, 4 bank products,
 * 8 stocks.
 */
public class ProductService {
    public static final String SEARCH_GROUP = "/manualassets/search/group";
    public static final String SEARCH_PRODUCTS = "/manualassets/search/products";
    public static final String HOT_PRODUCTS = "/manualassets/search/hot";
    public static final String BANKS = "/manualassets/banks";
    public static final String BANK_PRODUCTS = "/manualassets/bank/products";
    public static final String NET_PLATFORMS = "/manualassets/netplatforms";

    private final AssetsApi api;

    public ProductService(AssetsApi api) {
        this.api = api;
    }

    /** params: key, pageSize (and bankId); every category's first matches. */
    public void requestProductGroup(Map<String, String> params, Response.Listener<ProductGroup> listener,
                                    Response.ErrorListener errorListener) {
        api.post(SEARCH_GROUP, params, ProductGroup.class, listener, errorListener);
    }

    /** params: key, type, pageNo, pageSize (and bankId); one page of one category's matches. */
    public void requestProductModel(Map<String, String> params, Response.Listener<ProductModel> listener,
                                    Response.ErrorListener errorListener) {
        api.post(SEARCH_PRODUCTS, params, ProductModel.class, listener, errorListener);
    }
}
