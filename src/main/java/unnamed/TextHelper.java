package unnamed;

/** Text checks of the assets input screens. */
public final class TextHelper {
    private TextHelper() {
    }

    public static boolean isNotEmpty(CharSequence s) {
        return s != null && s.toString().trim().length() > 0;
    }

    /** "" for null. */
    public static String nonNull(String s) {
        return s == null ? "" : s;
    }

    public static boolean isEmpty(CharSequence s) {
        return !isNotEmpty(s);
    }

    /** True for a field still showing its zero placeholder ("0", "0.00") rather than a value. */
    public static boolean isUnitText(String s) {
        if (isEmpty(s)) {
            return true;
        }
        try {
            return Double.parseDouble(s.replace(",", "")) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isPlaceholder(String s) {
        return isUnitText(s);
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
