package unnamed;

/** Shows a failed request or action to the user as a toast, and logs it. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable e) {
        Logger.error("ErrorReporter", "assets", e);
        String message = e == null ? null : e.getMessage();
        if (message == null || message.length() == 0) {
            AssetsManager.getInstance().showToast(com.lanrovan.sdk.assets.R.string.as_server_err);
        } else {
            AssetsManager.getInstance().showToast(message);
        }
    }

    public static void handle(Throwable e) {
        report(e);
    }
}
