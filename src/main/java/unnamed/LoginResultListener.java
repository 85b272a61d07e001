package unnamed;

/**
 * Told how a login attempt ended. Login screens report through onLoginResult; listeners of the
 * login SDK only need success and cancel, which onLoginResult maps to by default.
 */
public interface LoginResultListener {

    /** A login request is running. */
    default void showLoading() {
    }

    /** Success goes to onLoginSuccess; a failure's message is for the screen to show. */
    default void onLoginResult(boolean success, String message) {
        if (success) {
            onLoginSuccess();
        }
    }

    default void onLoginSuccess() {
    }

    default void onLoginCancel() {
    }
}
