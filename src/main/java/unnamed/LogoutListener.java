package unnamed;

/**
 * Told that the user confirmed logging out.
 */
public interface LogoutListener {
    void onLogout();
}
