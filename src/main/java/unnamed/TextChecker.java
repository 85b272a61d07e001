package unnamed;

/** Text checks. */
public final class TextChecker {
    private TextChecker() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
