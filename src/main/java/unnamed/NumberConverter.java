package unnamed;

import java.math.BigDecimal;

/** Amounts in cents as yuan, and rates as decimals; null stays null (shown as "--"). */
public final class NumberConverter {
    private NumberConverter() {
    }

    public static BigDecimal toDecimal(Long cents) {
        return cents == null ? null : BigDecimal.valueOf(cents).movePointLeft(2);
    }

    public static BigDecimal toDecimal(Double value) {
        return value == null ? null : BigDecimal.valueOf(value);
    }
}
