package unnamed;

/** Amount helpers for the fund calendar (cents). */
public class MoneyCalculator {
    /** The delivered part of an amount; none delivered yet counts as 0. */
    public static long deliveredOrZero(Long delivered) {
        return delivered == null ? 0L : delivered;
    }
}
