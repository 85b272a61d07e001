package unnamed;

/**
 * Told once a background call has finished, whether it succeeded or not. Callers report the end
 * through onComplete (onResult and onFinished are the same notice). Implementers override
 * onComplete, or one of the named hooks onSignInSuccess and onConfirm, which onComplete calls.
 */
public interface Callback {

    default void onComplete() {
        onSignInSuccess();
        onConfirm();
    }

    default void onResult() {
        onComplete();
    }

    default void onFinished() {
        onComplete();
    }

    /** Hook for listeners waiting on the sign-in info call. */
    default void onSignInSuccess() {
    }

    /** Hook for listeners that confirm a finished login. */
    default void onConfirm() {
    }
}
