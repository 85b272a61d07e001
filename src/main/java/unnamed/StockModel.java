package unnamed;

import com.lanrovan.lib.link.vo.TDStockData;
import com.lanrovan.lib.link.vo.bean.TDManualStock;

/**
 * A hand-entered stock holding on the edit screen: the data it was opened with and the market it
 * trades on (81 domestic, 801 US, 802 Hong Kong).
 */
public class StockModel {
    public static final int DOMESTIC = 81;
    public static final int US = 801;
    public static final int HONG_KONG = 802;

    private final int source;
    private final TDStockData data;

    StockModel(int source, TDStockData data) {
        this.source = source;
        this.data = data;
    }

    public TDStockData getStockData() {
        return data;
    }

    public boolean isDomestic() {
        return source == DOMESTIC;
    }

    private TDManualStock manual() {
        return data == null || data.manualStock == null ? new TDManualStock() : data.manualStock;
    }

    public long getId() {
        return manual().stockId;
    }

    public long getAmount() {
        return manual().amount;
    }

    /** The cost as the edit field shows it (yuan, no grouping). */
    public String getCost() {
        String cost = manual().costPrice;
        return cost == null ? "" : cost.replace(",", "");
    }

    /** The currency mark of a foreign market; 0 (none) for a domestic one. */
    public int getCurrencyIcon() {
        return source == US ? com.lanrovan.sdk.assets.R.drawable.as_ico_list_usd
                : source == HONG_KONG ? com.lanrovan.sdk.assets.R.drawable.as_ico_hks : 0;
    }
}
