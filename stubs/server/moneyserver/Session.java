// Stand-in for the app's own backend: one access token.
package moneyserver;

/** An access token handed out at login; valid until it expires or is revoked. */
final class Session {
    final String token;
    final long uid;
    final long createdAt;
    volatile long expiresAt;

    Session(String token, long uid, long createdAt, long expiresAt) {
        this.token = token;
        this.uid = uid;
        this.createdAt = createdAt;
        this.expiresAt = expiresAt;
    }

    boolean isExpired(long now) {
        return now >= expiresAt;
    }
}
