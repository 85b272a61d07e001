package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Fund shares from a market value at a unit net value. */
public final class ShareCalculator {
    private ShareCalculator() {
    }

    /** marketValue / netValue to two decimals; 0 when the net value is unknown (0 or less). */
    public static double calculateShare(double marketValue, double netValue) {
        if (netValue <= 0) {
            return 0;
        }
        return BigDecimal.valueOf(marketValue).divide(BigDecimal.valueOf(netValue), 2, RoundingMode.HALF_UP).doubleValue();
    }
}
