/*
 * Delayed task that runs after a refresh reply: it hides the fragment's loading header and frees
 * its pending-request slot.
 */
package unnamed;

class ResetRunnable implements Runnable {
    final ApplyRefreshCallback callback;

    ResetRunnable(ApplyRefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.header.hide();
        callback.fragment.pendingRequest = null;
    }
}
