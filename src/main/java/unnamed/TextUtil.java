package unnamed;

public class TextUtil {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** Equal texts; two nulls are equal. */
    public static boolean equal(CharSequence a, CharSequence b) {
        return a == null ? b == null : b != null && a.toString().contentEquals(b);
    }
}
