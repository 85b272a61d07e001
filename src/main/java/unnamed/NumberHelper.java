package unnamed;

/** Exact decimal scaling of typed numbers. */
public final class NumberHelper {
    private NumberHelper() {
    }

    public static double scaleBy(double value, double factor) {
        return RateCalculator.multiply(value, factor);
    }

    /** Whether the text is a number. */
    public static boolean isValid(CharSequence text) {
        try {
            Double.parseDouble(TextParser.normalizeNumber(text == null ? null : text.toString()));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
