package unnamed;

/**
 * Waits on PublicKeyManager for the server's public key. onKeyUnavailable is called once the key
 * download has ended, whether it succeeded or not, and also when no download can start because
 * nobody is logged in. The listener then reads whatever key PublicKeyManager has; an empty
 * encryption result means there is none.
 */
public interface PublicKeyListener {
    void onKeyUnavailable();
}
