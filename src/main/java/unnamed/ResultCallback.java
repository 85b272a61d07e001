/*
 * Told once a task finishes or is cancelled, with its future.
 */
package unnamed;

public interface ResultCallback<T> {
   void onComplete(TaskFuture<T> future);
}
