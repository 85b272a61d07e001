package unnamed;

/**
 * Events of a web login page driven by LoginWebHelper.
 */
public interface LoginCallback {
    /** The login page started loading. */
    void onStart();

    /** The user signed in; info holds what the page captured. */
    void onLoginInfo(LoginInfo info);

    void onError(String error);

    void onCancel();
}
