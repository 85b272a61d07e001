package unnamed;

/**
 * Told once something waited for is ready (the server's public key fetched, a login page
 * loaded). Callers notify through onReady, which runs the named hooks onPublicKeyReady and
 * onAction; a listener overrides whichever one it needs. As a PublicKeyListener it can wait on
 * PublicKeyManager, whose end-of-download call counts as ready.
 */
public interface Listener extends PublicKeyListener {

    default void onReady() {
        onPublicKeyReady();
        onAction();
    }

    default void onPublicKeyReady() {
    }

    default void onAction() {
    }

    @Override
    default void onKeyUnavailable() {
        onReady();
    }
}
