package unnamed;

import com.lanrovan.sdk.assets.R;

/** The stock routes of the manual assets service and the check the stock screens share. */
final class StockPresenters {
    static final String ADD = "/manualassets/stock/add";
    static final String ADD_INTERNATIONAL = "/manualassets/stock/addintl";
    static final String DETAIL = "/manualassets/stock/detail";
    static final String EDIT = "/manualassets/stock/edit";
    static final String EDIT_INTERNATIONAL = "/manualassets/stock/editintl";
    static final String DELETE = "/manualassets/stock/delete";
    static final String DELETE_INTERNATIONAL = "/manualassets/stock/deleteintl";

    private StockPresenters() {
    }

    /** A holding needs at least one share; else a toast says so. */
    static boolean checkShares(Long amount) {
        if (amount == null || amount <= 0) {
            AssetsManager.getInstance().showToast(R.string.as_input_stock_amount_tip);
            return false;
        }
        return true;
    }
}
