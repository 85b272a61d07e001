package unnamed;

/** Checks of arguments that must be given. */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    /** The value; a NullPointerException with the message when it is null. */
    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
