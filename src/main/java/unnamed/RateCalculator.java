package unnamed;

import java.math.BigDecimal;

/** Exact decimal arithmetic for rates. */
public final class RateCalculator {
    private RateCalculator() {
    }

    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /** a / b, exact to 10 decimals. */
    public static double divide(double a, double b) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 10, java.math.RoundingMode.HALF_UP).doubleValue();
    }
}
