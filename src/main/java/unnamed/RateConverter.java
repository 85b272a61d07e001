package unnamed;

/** A rate typed in percent, as a fraction. */
public final class RateConverter {
    private RateConverter() {
    }

    public static double toRate(String text, double scale) {
        return RateParser.parse(text, scale);
    }

    public static double divide(double value, double scale) {
        return RateCalculator.divide(value, scale);
    }
}
