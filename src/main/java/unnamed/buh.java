package unnamed;

/** Text helper (shrunk name). */
public final class buh {
    private buh() {
    }

    /** True for null or empty text. */
    public static boolean a(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
