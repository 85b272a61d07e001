package unnamed;

/**
 * Unboxes optional protocol numbers (amounts in cents, ids, times), reading null as 0.
 */
public final class AmountConverter {

    private AmountConverter() {
    }

    public static long toLong(Long value) {
        return value == null ? 0L : value.longValue();
    }

    public static long convert(Long value) {
        return toLong(value);
    }

    public static long toCents(Long value) {
        return toLong(value);
    }

    public static long toAmount(Long value) {
        return toLong(value);
    }

    public static int toIntValue(Integer value) {
        return value == null ? 0 : value.intValue();
    }

    /** part / total, or 0 when total is 0. */
    public static double ratio(long part, long total) {
        return total == 0 ? 0d : (double) part / (double) total;
    }
}
