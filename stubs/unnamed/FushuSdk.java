package unnamed;

/**
 * Stands in for the FUSHU bank log-in SDK (ThirdPartySdk.FUSHU), an outside SDK this build lacks:
 * every log-in it is asked for is refused, with the reason.
 */
public final class FushuSdk {
    private FushuSdk() {
    }

    /** Logs in at the bank; null when the log-in is done, else why it was refused. */
    public static String login(long bankId, Long accountId) {
        return "FUSHU SDK not available";
    }
}
