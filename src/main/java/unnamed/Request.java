package unnamed;

/**
 * Handle of a request sent through the request manager; cancel(true) interrupts it.
 */
public interface Request extends CancellableRequest {
}
