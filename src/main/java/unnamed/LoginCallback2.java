package unnamed;

/**
 * Marker handed along with a login request from the fund pages; the requester keeps what it needs
 * to resume after login.
 */
public interface LoginCallback2 {
}
