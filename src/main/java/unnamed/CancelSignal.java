package unnamed;

/**
 * Told when a running worker task is cancelled, so the job can stop what it is waiting on.
 */
interface CancelSignal {
    void cancel();
}
