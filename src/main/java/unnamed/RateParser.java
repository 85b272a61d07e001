package unnamed;

/** A rate typed in percent, as a fraction. */
public final class RateParser {
    private RateParser() {
    }

    /** The number in text divided by scale, e.g. parse("8.5", 100) -> 0.085. */
    public static double parse(String text, double scale) {
        return RateCalculator.divide(TextParser.parseNumber(text), scale);
    }
}
