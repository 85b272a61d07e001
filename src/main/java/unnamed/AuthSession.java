package unnamed;

/**
 * The app's sign-in as the web container uses it: the access token, and the key its page requests
 * are signed with (the token itself, which the server also holds).
 */
public class AuthSession {
    public boolean isLoggedIn() {
        UserSession s = AppGlobals.getUserManager();
        return s != null && s.isLoggedIn();
    }

    public String getToken() {
        UserSession s = AppGlobals.getUserManager();
        return s == null ? null : s.getToken();
    }

    public String getSignKey() {
        return getToken();
    }
}
