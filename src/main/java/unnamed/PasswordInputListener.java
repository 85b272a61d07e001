package unnamed;

/**
 * Told by PasswordInputDialog once the typed password has been accepted.
 */
public interface PasswordInputListener {
    void onPasswordVerified();
}
