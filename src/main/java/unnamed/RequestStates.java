/*
 * Reports whether a request exists and is neither cancelled nor finished.
 */
package unnamed;

public class RequestStates {

    public static boolean isPending(CancellableRequest request) {
        return request != null && !request.isCancelled() && !request.isFinished();
    }
}
