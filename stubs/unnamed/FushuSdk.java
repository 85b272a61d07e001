package unnamed;

/**
 * Stands in for the FUSHU bank log-in SDK (ThirdPartySdk.FUSHU), an outside SDK this build lacks:
 * every log-in it is asked for is refused, with the reason.
 */
public final class FushuSdk {
    private FushuSdk() {
    }

    /** Starts a log-in at the bank; null when it started, else why it was refused. */
    public static String login(long bankId, Long accountId) {
        return "FUSHU SDK not available";
    }
}
