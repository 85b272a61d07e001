package unnamed;

/** Holds the listener of the log-in screen the SDK opened last; the screen reports success or cancel to it once. */
public class LoginCallbackManager {
    private static final LoginCallbackManager INSTANCE = new LoginCallbackManager();
    private LoginResultListener listener;

    public static LoginCallbackManager getInstance() {
        return INSTANCE;
    }

    public void setListener(LoginResultListener listener) {
        this.listener = listener;
    }

    /** Reports the end of the log-in to the listener and forgets it. */
    public void finish(boolean success) {
        LoginResultListener l = listener;
        listener = null;
        if (l != null) {
            if (success) {
                l.onLoginSuccess();
            } else {
                l.onLoginCancel();
            }
        }
    }
}
