package unnamed;

/**
 * The app's strings, formatted, for code that has no context at hand.
 */
public final class StringResolver {
    private StringResolver() {
    }

    public static String getString(int resId, Object... args) {
        return AppGlobals.getContext().getString(resId, args);
    }
}
