package unnamed;

/** Exact decimal scaling of typed numbers. */
public final class NumberHelper {
    private NumberHelper() {
    }

    public static double scaleBy(double value, double factor) {
        return RateCalculator.multiply(value, factor);
    }
}
