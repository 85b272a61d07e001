package unnamed;

/** Argument checks. */
public final class Assertions {
    private Assertions() {
    }

    public static void assertNotNull(Object o, String message) {
        if (o == null) {
            throw new IllegalStateException(message);
        }
    }
}
