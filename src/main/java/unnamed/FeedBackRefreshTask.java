/*
 * Queued reload: when run, it asks the callback's activity to load the feedback history again.
 */
package unnamed;

class FeedBackRefreshTask implements Runnable {
    final FeedBackSubmitCallback callback;

    FeedBackRefreshTask(FeedBackSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.loadHistory();
    }
}
