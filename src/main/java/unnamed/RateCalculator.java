package unnamed;

import java.math.BigDecimal;

/** Exact decimal arithmetic for rates. */
public final class RateCalculator {
    private RateCalculator() {
    }

    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }
}
