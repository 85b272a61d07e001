package unnamed;

/**
 * Told how a StepChain ended: all steps ran, or a step was cancelled.
 */
public interface ChainListener {

    void onFinished();

    void onCancelled();
}
