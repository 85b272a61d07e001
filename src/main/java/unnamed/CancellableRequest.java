/*
 * Handle returned for an issued request, through which the caller can cancel it and poll its
 * state.
 */
package unnamed;

public interface CancellableRequest {
	public void cancel(boolean flag);

	public boolean isCancelled();

	public boolean isFinished();
}
