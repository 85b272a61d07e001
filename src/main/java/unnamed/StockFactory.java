package unnamed;

import com.lanrovan.lib.link.vo.TDStockData;

/** Builds the edit screen's stock from its market code and data. */
public final class StockFactory {
    private StockFactory() {
    }

    public static StockModel create(int source, TDStockData data) {
        return new StockModel(source, data);
    }
}
