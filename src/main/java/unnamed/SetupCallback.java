package unnamed;

/**
 * Told when a setup dialog has finished, whatever the result.
 */
public interface SetupCallback {

    void onComplete();
}
