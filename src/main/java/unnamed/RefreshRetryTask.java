package unnamed;

/**
 * Hides the refresh tip. It is posted 3 s after a refresh result.
 */
class RefreshRetryTask implements Runnable {
    final RefreshCallback2 callback;

    RefreshRetryTask(RefreshCallback2 refreshCallback) {
        callback = refreshCallback;
    }

    @Override
    public void run() {
        callback.fragment.tipView.hide();
    }
}
