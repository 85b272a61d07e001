package unnamed;

/**
 * Told once when a fragment's enter transition has finished, successfully or not.
 */
public interface TransitionCallback {

    void onTransitionDone();

    /** @param message why the transition failed; may be null */
    void onTransitionFailed(String message);
}
