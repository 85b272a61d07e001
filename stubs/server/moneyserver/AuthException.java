// Stand-in for the app's own backend: a rejected session.
package moneyserver;

/** Thrown when a call needs a session and has none; the router answers HTTP 409. */
final class AuthException extends Exception {
    private static final long serialVersionUID = 1L;

    AuthException(String message) {
        super(message);
    }
}
