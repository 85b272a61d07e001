package unnamed;

/** Amounts that may be absent. */
public final class MoneyUtils {

    private MoneyUtils() {
    }

    /** The amount, 0 when absent. */
    public static long toLong(Long amount) {
        return amount == null ? 0L : amount;
    }
}
