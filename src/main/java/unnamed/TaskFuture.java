/*
 * Handle to a submitted job: cancel it, query its state, or block for its result.
 */
package unnamed;

public interface TaskFuture<T> {
    void cancel();

    boolean isDone();

    boolean isCancelled();

    T get();
}
