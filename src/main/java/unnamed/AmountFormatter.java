package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/** Amounts: cents (long) to yuan text and back. */
public final class AmountFormatter {
    private AmountFormatter() {
    }

    /** Yuan to cents, rounded half up. */
    public static long toCents(double yuan) {
        return BigDecimal.valueOf(yuan).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    public static long toAmount(double yuan) {
        return toCents(yuan);
    }

    public static long toLongAmount(double yuan) {
        return toCents(yuan);
    }

    public static long toLong(double yuan) {
        return toCents(yuan);
    }

    public static long parseAmount(String text) {
        return toCents(TextParser.parseNumber(text));
    }

    /** Cents as yuan with grouping and two decimals, e.g. 123456 -> "1,234.56". */
    public static String formatAmount(long cents) {
        return new DecimalFormat("#,##0.00").format(BigDecimal.valueOf(cents).movePointLeft(2));
    }

    public static String format(long cents) {
        return formatAmount(cents);
    }

    /** As formatAmount, with "+" before a gain. */
    public static String formatSignedAmount(long cents) {
        return (cents > 0 ? "+" : "") + formatAmount(cents);
    }

    public static String formatWithSign(long cents) {
        return formatSignedAmount(cents);
    }

    /** A number with the given decimals, grouped, e.g. format(1234.5, 2) -> "1,234.50". */
    public static String format(double value, int decimals) {
        StringBuilder pattern = new StringBuilder("#,##0");
        for (int i = 0; i < decimals; i++) {
            pattern.append(i == 0 ? ".0" : "0");
        }
        return new DecimalFormat(pattern.toString()).format(value);
    }

    /** A unit value as kept: four decimals, rounded half up. */
    public static double normalize(BigDecimal value) {
        return value.setScale(4, RoundingMode.HALF_UP).doubleValue();
    }

    /** Yuan with grouping and two decimals, e.g. 1234.5 -> "1,234.50". */
    public static String format(double yuan) {
        return format(yuan, 2);
    }

    /** Yuan rounded half up to cents, e.g. 1200.005 -> 1200.01. */
    public static double round(double yuan) {
        return BigDecimal.valueOf(yuan).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static long parse(String text) {
        return parseAmount(text);
    }
}
