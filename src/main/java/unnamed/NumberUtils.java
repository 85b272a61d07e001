package unnamed;

/**
 * Lenient number parsing: text that is null, blank or not a number gives the fallback.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    public static int parseInt(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static double parseDouble(String text, double fallback) {
        try {
            return text == null ? fallback : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static float parseFloat(String text, float fallback) {
        try {
            return text == null ? fallback : Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The value, or 0 for null. */
    public static long toLong(Long value) {
        return value == null ? 0L : value;
    }

    /** The value, or 0 for null. */
    public static double orZero(Double value) {
        return value == null ? 0d : value;
    }
}
