package unnamed;

/**
 * Tag type of the login-history classes' extra constructor parameter; callers pass null.
 */
public final class LoginTrackAccessTag {
    private LoginTrackAccessTag() {
    }
}
