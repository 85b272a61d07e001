package unnamed;

/** Logs a failure of the assets module under a short tag. */
public final class AssetsLogger {
    private AssetsLogger() {
    }

    public static void log(String tag, Throwable e) {
        Logger.error("Assets", tag, e);
    }
}
