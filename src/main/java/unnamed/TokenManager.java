package unnamed;

/** Remembers how the last token refresh of the log-in SDK ended. */
public class TokenManager {
    private static final TokenManager INSTANCE = new TokenManager();
    private volatile Boolean lastRefreshOk;

    public static TokenManager getInstance() {
        return INSTANCE;
    }

    public void refreshSucceeded() {
        lastRefreshOk = true;
    }

    /** A failed refresh leaves the SDK user signed out. */
    public void refreshFailed() {
        lastRefreshOk = false;
        WacUserManager.getInstance().logout();
    }

    /** null before any refresh. */
    public Boolean getLastRefreshOk() {
        return lastRefreshOk;
    }
}
