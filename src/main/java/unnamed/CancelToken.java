/*
 * Polled by a running job to learn whether its task was cancelled.
 */
package unnamed;

public interface CancelToken {
    boolean isDone();
}
