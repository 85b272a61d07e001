package unnamed;

import java.util.Locale;

/** Reads the numbers typed into the assets screens and formats texts for display. */
public final class TextParser {
    private TextParser() {
    }

    /** The number in the text (grouping commas and blanks ignored), 0 when there is none. */
    public static double parseNumber(String text) {
        String s = normalizeNumber(text);
        if (s.length() == 0) {
            return 0;
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String normalizeNumber(String text) {
        return text == null ? "" : text.replace(",", "").replace("%", "").trim();
    }

    public static int parseInt(String text) {
        return (int) parseNumber(text);
    }

    public static String safeText(String text) {
        return text == null ? "" : text;
    }

    public static String nullToEmpty(String text) {
        return safeText(text);
    }

    /** A rate in percent with two decimals, e.g. 3.5 -> "3.50%". */
    public static String formatRate(double rate) {
        return String.format(Locale.US, "%.2f%%", rate);
    }

    public static long parseLong(String text) {
        return (long) parseNumber(text);
    }

    public static double parseDouble(String text) {
        return parseNumber(text);
    }

    public static boolean isEmpty(java.util.Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static int size(java.util.Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    /** The number in the text, or def when the text holds none. */
    public static double parseDouble(String text, double def) {
        return normalizeNumber(text).isEmpty() ? def : parseNumber(text);
    }

    public static double toDouble(String text) {
        return parseNumber(text);
    }

    /** The item at index, or "" when there is none. */
    public static String itemAt(String[] items, int index) {
        return items == null || index < 0 || index >= items.length ? "" : items[index];
    }

    public static String getItem(String[] items, int index) {
        return itemAt(items, index);
    }

    public static java.math.BigDecimal toDecimal(Double value) {
        return java.math.BigDecimal.valueOf(value == null ? 0 : value);
    }

    public static double parseAmount(String text) {
        return parseNumber(text);
    }

    public static String getStringAt(String[] items, int index) {
        return itemAt(items, index);
    }

    /** A term's text as shown (e.g. "1年"); "" for none. */
    public static String normalizeTerm(String term) {
        return term == null ? "" : term.trim();
    }

    /** Text with its grouping commas taken out, e.g. "1,200.50" -> "1200.50". */
    public static String cleanNumber(String text) {
        return text == null ? "" : text.replace(",", "").trim();
    }

    public static String clean(String text) {
        return cleanNumber(text);
    }

    /** A term typed as a whole number; 0 for none. */
    public static int parseTerm(String text) {
        return parseInt(cleanNumber(text));
    }

    public static int toInt(String text) {
        return parseTerm(text);
    }

    /** A number without trailing zeros, e.g. 8.5 -> "8.5", 8.0 -> "8". */
    public static String toText(double value) {
        return java.math.BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    public static String formatNumber(double value) {
        return toText(value);
    }
}
